/*
 * Binds per-category history rows to item_spending_category, giving each holder a colour index and
 * the CategoryLitener for remove and select clicks. setSpendingList swaps the list and redraws
 * every row.
 */
package com.android.registrodegastos.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.registrodegastos.R;
import com.android.registrodegastos.model.SpendingByCategory;
import com.android.registrodegastos.ui.viewHolders.SpendingsByCategoriesViewHolder;
import com.android.registrodegastos.utils.ColorHelper;

import java.util.List;

/**
 * Rows take the pie colours in order, wrapping around, so row i matches slice i of the chart.
 */
public class SpendingsByCategoriesAdapter extends RecyclerView.Adapter<SpendingsByCategoriesViewHolder> {

    private List<SpendingByCategory> spendingList;
    private final CategoryLitener listener;

    public SpendingsByCategoriesAdapter(List<SpendingByCategory> spendingList, CategoryLitener listener) {
        this.spendingList = spendingList;
        this.listener = listener;
    }

    public void setSpendingList(List<SpendingByCategory> spendingList) {
        this.spendingList = spendingList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SpendingsByCategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SpendingsByCategoriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spending_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SpendingsByCategoriesViewHolder holder, int position) {
        // The palette size is read on every bind and only the index is passed to the holder; with
        // 5 colours, row 7 gets index 7 % 5 = 2.
        int colors = ColorHelper.getPieColors(holder.itemView.getContext()).length;
        holder.bind(spendingList.get(position), position % colors, listener);
    }

    @Override
    public int getItemCount() {
        return spendingList.size();
    }

    /**
     * onCategoryRemove receives just the category name, while onCategorySelect receives the whole
     * row with its spendings.
     */
    public interface CategoryLitener {
        void onCategoryRemove(String category);

        void onCategorySelect(SpendingByCategory spendingByCategory);
    }
}
