/*
 * Lists category names in item_category rows, each shown capitalized by StringHelper, and sends
 * clicks on a row's remove button to CategoriesListListener. The constructor turns a null list
 * into an empty one so getItemCount can read a size. setItems replaces the list and redraws every
 * row.
 */
package com.android.registrodegastos.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.registrodegastos.R;
import com.android.registrodegastos.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Category names with a remove button each. A null list (no stored user) shows nothing.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

    private final Context context;
    private final CategoriesListListener listener;
    private List<String> items;

    public CategoriesAdapter(Context context, CategoriesListListener listener, List<String> items) {
        this.context = context;
        this.listener = listener;
        // With no list given, the adapter starts empty instead of failing on its first size check.
        this.items = items != null ? items : new ArrayList<>();
    }

    /**
     * Keeps the given list itself: callers pass the user's cached list, which may be the one shown.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String category = items.get(position);
        holder.tvName.setText(StringHelper.capitalize(category));
        // The listener receives the stored name, not the capitalized label, so it can match the
        // entry in the user's list. The click listener is set again on every bind because recycled
        // holders show other positions.
        holder.btnRemove.setOnClickListener(v -> listener.onCategoryRemoveClick(category));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the name text and the remove button once per inflated row so binds can reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final View btnRemove;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            btnRemove = itemView.findViewById(R.id.btnRemove);
        }
    }

    public interface CategoriesListListener {
        void onCategoryRemoveClick(String category);
    }
}
