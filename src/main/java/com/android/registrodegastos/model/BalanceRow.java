/*
 * One row of a balance view: either a title or a payment or spending line with a before and a
 * later amount, plus the arrow drawable that marks the change.
 */
package com.android.registrodegastos.model;

import com.android.registrodegastos.R;

public class BalanceRow {
    public String title;
    public int before;
    public int later;
    public boolean isTitle;
    public boolean isSpending;

    public BalanceRow(String title, int before, int later, boolean isTitle, boolean isSpending) {
        this.title = title;
        this.before = before;
        this.later = later;
        this.isTitle = isTitle;
        this.isSpending = isSpending;
    }

    public int getPaymentDifferenceIcon(boolean isPositive) {
        return isPositive ? R.drawable.ic_arrow_drop_up_green : R.drawable.ic_arrow_drop_down_red;
    }

    /**
     * Colours are swapped from payments: a rise shows a red up arrow and a fall shows a green down
     * arrow.
     */
    public int getSpendingDifferenceIcon(boolean isPositive) {
        return isPositive ? R.drawable.ic_arrow_drop_up_red : R.drawable.ic_arrow_drop_down_green;
    }
}
