/*
 * Shows one FSPayment as a numbered list row with its description, price, category and invoiced
 * and paid labels. It also offers an options menu whose choices go to the adapter's
 * PaymentListener. bind is called with the adapter position and replaces the row's click handler
 * each time, so the menu always acts on the payment from the latest bind.
 */
package com.android.registrodegastos.ui.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.registrodegastos.R;
import com.android.registrodegastos.model.FSPayment;
import com.android.registrodegastos.ui.adapters.FSPaymentAdapter;

public class FSPaymentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvPosition) TextView tvPosition;
    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.tvPrices) TextView tvPrices;
    @BindView(R.id.tvFactured) TextView tvFactured;
    @BindView(R.id.tvPaid) TextView tvPaid;
    @BindView(R.id.ivMore) View ivMore;
    @BindView(R.id.tvCategory) TextView tvCategory;
    private Context context;

    public FSPaymentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    public void bind(int position, FSPayment payment, FSPaymentAdapter.PaymentListener listener){
        tvDescription.setText(payment.getDescription());
        // Positions are zero-based, so position 0 is shown as "1.".
        tvPosition.setText((position+1)+".");
        tvPrices.setText("$ "+payment.getPrice());
        // Both flags are set on every bind so recycled rows do not keep stale visibility. The paid
        // label is shown when the payment is paid.
        tvFactured.setVisibility(payment.isFactured() ? View.VISIBLE : View.GONE);
        tvPaid.setVisibility(payment.isPaid() ? View.VISIBLE : View.GONE);
        tvCategory.setText(payment.getCategory());

        // The popup is built on each tap and anchored to the more icon. Every menu choice returns
        // true, which marks the click as handled even for ids not matched below.
        ivMore.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(context, ivMore);
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()){
                    case R.id.pay:
                        listener.onPayClick(payment);
                        break;
                    case R.id.edit:
                        listener.onEditClick(payment);
                        break;
                    case R.id.remove:
                        listener.onRemoveClick(payment);
                        break;
                }
                return true;
            });
            // The menu is inflated before the first item is retitled, since getItem(0) needs the
            // inflated items. The paid flag is read at tap time, so the title follows the
            // payment's current state.
            popupMenu.getMenuInflater().inflate(R.menu.item_options_cobro, popupMenu.getMenu());
            if(payment.isPaid()){
                popupMenu.getMenu().getItem(0).setTitle(context.getString(R.string.menu_not_paid));
            } else {
                popupMenu.getMenu().getItem(0).setTitle(context.getString(R.string.menu_pay));
            }
            popupMenu.show();
        });
    }
}
