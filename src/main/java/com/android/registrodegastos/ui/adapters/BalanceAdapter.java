/*
 * Shows a list of BalanceRow items in two kinds of rows. getItemViewType returns TYPE_TITLE for
 * rows whose isTitle is set, onCreateViewHolder inflates item_balance_title with a
 * CategoryTitleViewHolder or item_balance with a BalanceViewHolder for that type, and
 * onBindViewHolder casts the holder by the same isTitle test. The type and the cast therefore stay
 * in step as long as both read isTitle.
 */
package com.android.registrodegastos.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.registrodegastos.R;
import com.android.registrodegastos.model.BalanceRow;
import com.android.registrodegastos.ui.viewHolders.BalanceViewHolder;
import com.android.registrodegastos.ui.viewHolders.CategoryTitleViewHolder;

import java.util.List;

/**
 * Section rows (isTitle) show their title and both months' totals; category rows show both months and the trend.
 */
public class BalanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types; onCreateViewHolder treats any value other than TYPE_TITLE as a plain
     * row.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ROW = 1;

    /**
     * Kept as given, without a copy.
     */
    private final List<BalanceRow> rows;

    public BalanceAdapter(List<BalanceRow> rows) {
        this.rows = rows;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).isTitle ? TYPE_TITLE : TYPE_ROW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == TYPE_TITLE
                ? new CategoryTitleViewHolder(inflater.inflate(R.layout.item_balance_title, parent, false))
                : new BalanceViewHolder(inflater.inflate(R.layout.item_balance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BalanceRow row = rows.get(position);
        // Title rows fill tvTitle through the holder but find tvBefore and tvLater in the item
        // view on every bind, so item_balance_title must contain both ids; before and later are
        // printed as plain numbers.
        if (row.isTitle) {
            ((CategoryTitleViewHolder) holder).tvTitle.setText(row.title);
            ((TextView) holder.itemView.findViewById(R.id.tvBefore)).setText(String.valueOf(row.before));
            ((TextView) holder.itemView.findViewById(R.id.tvLater)).setText(String.valueOf(row.later));
        } else {
            ((BalanceViewHolder) holder).bind(row, position);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
