/*
 * Shows one FSSpending as a numbered row whose price text, group icon and paid-by-me label depend
 * on whether the spending is shared. When a listener is given, taps are wired to the adapter's
 * SpendingPopupListener. Tapping the row asks to show the friends the spending is shared with, and
 * the more icon opens an edit and remove menu. bind runs once per position and sets every display
 * view in both branches.
 */
package com.android.registrodegastos.ui.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.registrodegastos.R;
import com.android.registrodegastos.credentials.UserUtil;
import com.android.registrodegastos.model.FSSpending;
import com.android.registrodegastos.ui.adapters.FSSpendingAdapter;

import java.util.Locale;

public class FSSpendingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.container) View container;
    @BindView(R.id.tvPosition) TextView tvPosition;
    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.tvPrices) TextView tvPrices;
    @BindView(R.id.tvCategory) TextView tvCategory;
    @BindView(R.id.tvPaidByMe) TextView tvPaidByMe;
    @BindView(R.id.ivShared) ImageView ivShared;
    @BindView(R.id.ivMore) public View ivMore;

    private Context context;

    public FSSpendingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    public void bind(int position, FSSpending spending, FSSpendingAdapter.SpendingPopupListener listener){
        tvDescription.setText(spending.getDescription());
        tvPosition.setText((position+1)+".");
        tvCategory.setText(spending.getCategory());

        if(spending.isShared()){
            // The shared format takes the spending's own price and then its totalPrice, while the
            // non-shared format below takes only the total. Both use the device locale.
            tvPrices.setText(String.format(Locale.getDefault(), context.getString(R.string.price_shared), String.valueOf(spending.getPrice()), spending.totalPrice()+""));
            ivShared.setImageResource(R.drawable.ic_group_green);
            // The label shows only when the signed-in user's id equals the spending owner, so a
            // current user must be set in UserUtil before bind.
            tvPaidByMe.setVisibility(UserUtil.INSTANCE.getUser().getId().equals(spending.getOwner()) ? View.VISIBLE : View.GONE);
        } else {
            tvPrices.setText(String.format(Locale.getDefault(), context.getString(R.string.price_not_shared), spending.totalPrice()+""));
            ivShared.setImageResource(R.drawable.ic_group);
            tvPaidByMe.setVisibility(View.GONE);
        }

        // With a null listener the method returns here, before any click handler is set.
        if(listener == null) return;

        container.setOnClickListener(view -> {
            listener.onShowSharedFriendsClick(spending);
        });

        // A fresh popup is built on each tap. Unmatched menu ids are ignored, but the click still
        // counts as handled.
        ivMore.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(context, ivMore);
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()){
                    case R.id.edit:
                        listener.onEditClick(spending);
                        break;
                    case R.id.remove:
                        listener.onRemoveClick(spending);
                        break;
                }
                return true;
            });
            popupMenu.getMenuInflater().inflate(R.menu.item_options_gasto, popupMenu.getMenu());
            popupMenu.show();
        });
    }
}
