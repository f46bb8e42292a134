/*
 * Holds the single title TextView of a category header row, which ButterKnife binds in the
 * constructor; the field is public, so code outside this package can set the text.
 */
package com.android.registrodegastos.ui.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gestion.registros.R;

public class CategoryTitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvTitle) public TextView tvTitle;

    public CategoryTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
