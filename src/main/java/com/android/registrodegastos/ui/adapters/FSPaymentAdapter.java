/*
 * Binds a list of Firestore payments to item_payment rows, handing each FSPaymentViewHolder its
 * position, its payment and the one PaymentListener shared by all rows. setPaymentsList swaps the
 * whole list and redraws every row.
 */
package com.android.registrodegastos.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.registrodegastos.R;
import com.android.registrodegastos.model.FSPayment;
import com.android.registrodegastos.ui.viewHolders.FSPaymentViewHolder;

import java.util.List;

public class FSPaymentAdapter extends RecyclerView.Adapter<FSPaymentViewHolder> {

    /**
     * Must not be null, since getItemCount reads its size.
     */
    private List<FSPayment> paymentsList;
    private final PaymentListener listener;

    public FSPaymentAdapter(List<FSPayment> paymentsList, PaymentListener listener) {
        this.paymentsList = paymentsList;
        this.listener = listener;
    }

    public void setPaymentsList(List<FSPayment> paymentsList) {
        this.paymentsList = paymentsList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FSPaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FSPaymentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FSPaymentViewHolder holder, int position) {
        holder.bind(position, paymentsList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return paymentsList.size();
    }

    /**
     * Each callback receives the FSPayment of the row that was clicked: to pay it, edit it or
     * remove it.
     */
    public interface PaymentListener {
        void onPayClick(FSPayment payment);

        void onEditClick(FSPayment payment);

        void onRemoveClick(FSPayment payment);
    }
}
