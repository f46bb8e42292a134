/*
 * Shows one category's spending total and its share of the whole as text, a progress bar and a
 * colored dot. Remove and select actions are reported to the adapter's CategoryLitener when one is
 * given. The caller supplies the dot's color as an index into the pie color palette. A null
 * listener hides the remove icon and makes both taps do nothing.
 */
package com.android.registrodegastos.ui.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.registrodegastos.R;
import com.android.registrodegastos.model.SpendingByCategory;
import com.android.registrodegastos.ui.adapters.SpendingsByCategoriesAdapter;
import com.android.registrodegastos.utils.ColorHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class SpendingsByCategoriesViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.tvPercent) TextView tvPercent;
    @BindView(R.id.ivShow) ImageView ivShow;
    @BindView(R.id.tvTotal) TextView tvTotal;
    @BindView(R.id.civColor) CircleImageView dotColor;
    @BindView(R.id.pbComplete) ProgressBar pbComplete;
    @BindView(R.id.container) View container;
    private Context context;

    public SpendingsByCategoriesViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    public void bind(SpendingByCategory categories, int color, SpendingsByCategoriesAdapter.CategoryLitener litener){
        tvDescription.setText(String.format("%s: ", categories.getCategory()));
        tvTotal.setText(String.format("$%s",categories.getTotal()));
        // The doubled percent sign prints a literal "%", so a percent of 25 is shown as "(25%)".
        tvPercent.setText(String.format("(%s%%)",categories.getPercent()));
        // color must be a valid index into the array returned by getPieColors.
        dotColor.setBorderColor(ColorHelper.getPieColors(context)[color]);

        // The cast drops any fraction, so a percent of 37.8 fills the bar to 37.
        pbComplete.setProgress((int)categories.getPercent());

        ivShow.setVisibility(litener == null ? View.GONE : View.VISIBLE);

        ivShow.setOnClickListener(view -> {
            if(litener != null) litener.onCategoryRemove(categories.getCategory());
        });

        container.setOnClickListener(view -> {
            if(litener != null) litener.onCategorySelect(categories);
        });
    }
}
