/*
 * Binds a list of Firestore spendings to item_spending rows, handing each FSSpendingViewHolder its
 * position, its spending and the one SpendingPopupListener shared by all rows. setSpendingList
 * swaps the whole list and redraws every row.
 */
package com.android.registrodegastos.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.registrodegastos.R;
import com.android.registrodegastos.model.FSSpending;
import com.android.registrodegastos.ui.viewHolders.FSSpendingViewHolder;

import java.util.List;

public class FSSpendingAdapter extends RecyclerView.Adapter<FSSpendingViewHolder> {

    /**
     * Must not be null, since getItemCount reads its size.
     */
    private List<FSSpending> spendingList;
    private final SpendingPopupListener listener;

    public FSSpendingAdapter(List<FSSpending> spendingList, SpendingPopupListener listener) {
        this.spendingList = spendingList;
        this.listener = listener;
    }

    public void setSpendingList(List<FSSpending> spendingList) {
        this.spendingList = spendingList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FSSpendingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FSSpendingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spending, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FSSpendingViewHolder holder, int position) {
        holder.bind(position, spendingList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return spendingList.size();
    }

    /**
     * Each callback receives the FSSpending of the clicked row: to show who shares it, to edit it
     * or to remove it.
     */
    public interface SpendingPopupListener {
        void onShowSharedFriendsClick(FSSpending spend);

        void onEditClick(FSSpending spend);

        void onRemoveClick(FSSpending spend);
    }
}
