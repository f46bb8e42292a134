/*
 * Fills one row of a balance list from a BalanceRow: the title, the before and later values, a
 * change icon and a striped background. The constructor binds the views through ButterKnife and
 * keeps the item's Context for color lookups. bind runs once per displayed position and sets every
 * view on each call, so a recycled row keeps nothing from its previous item.
 */
package com.android.registrodegastos.ui.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.registrodegastos.R;
import com.android.registrodegastos.model.BalanceRow;
import com.android.registrodegastos.utils.ColorHelper;
import com.android.registrodegastos.utils.StringHelper;

public class BalanceViewHolder extends RecyclerView.ViewHolder {

    @BindView(com.gestion.registros.R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvBefore) TextView tvBefore;
    @BindView(R.id.tvLater) TextView tvLater;
    @BindView(R.id.ivBalance) ImageView ivBalance;
    @BindView(R.id.llContainer) LinearLayout llContainer;

    Context context;

    public BalanceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        context = itemView.getContext();
    }

    public void bind(BalanceRow item, int position){
        tvTitle.setText(StringHelper.capitalize(item.title));
        tvBefore.setText(String.valueOf(item.before));
        tvLater.setText(String.valueOf(item.later));

        // The sign alone picks the arrow, and a zero difference hides the icon below.
        int totalDifference = item.later - item.before;

        // Rows alternate by position parity: position 4 gives 4 % 2 == 0 and a white background,
        // while position 5 gives black_10.
        llContainer.setBackgroundColor(ColorHelper.getColor(context, (position%2 == 0) ? R.color.white : R.color.black_10));

        // isSpending picks the icon family; before 100 and later 150 give a difference of 50, so
        // true is passed to the getter.
        ivBalance.setImageResource(
                item.isSpending
                        ? item.getSpendingDifferenceIcon(totalDifference > 0)
                        : item.getPaymentDifferenceIcon(totalDifference > 0));

        // INVISIBLE rather than GONE keeps the icon's space, so rows with no change keep the same
        // layout.
        ivBalance.setVisibility(totalDifference == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
