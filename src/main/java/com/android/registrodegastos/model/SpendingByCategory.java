package com.android.registrodegastos.model;

import java.util.List;

/**
 * One category's row in the history: its total, its percent of the month and its spendings.
 */
public class SpendingByCategory {

    private final String category;
    private final float percent;
    private final int total;
    private final List<FSSpending> spendings;

    public SpendingByCategory(String category, float percent, int color, int total, List<FSSpending> spendings) {
        this.category = category;
        this.percent = percent;
        this.total = total;
        this.spendings = spendings;
    }

    public String getCategory() {
        return category;
    }

    public float getPercent() {
        return percent;
    }

    public int getTotal() {
        return total;
    }

    public List<FSSpending> getSpendings() {
        return spendings;
    }
}
