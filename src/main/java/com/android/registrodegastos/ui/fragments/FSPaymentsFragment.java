/*
 * Shows a list of payments and turns row actions into data-store writes or an edit dialog.
 * onCreateView inflates the layout and binds rvCobros and emptyView. onViewCreated then builds the
 * adapter and passes onPaysListUpdated to ObservablesProvider.Pays, tied to the hosting activity.
 * Each list delivered there replaces the adapter contents and shows or hides the empty view. Pay
 * and remove clicks go straight to FirestoreItemsUtil without touching the adapter, so the rows
 * only change when a new list arrives.
 */
package com.android.registrodegastos.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.registrodegastos.R;
import com.android.registrodegastos.db.fsQueries.FirestoreItemsUtil;
import com.android.registrodegastos.db.fsQueries.ObservablesProvider;
import com.android.registrodegastos.model.FSPayment;
import com.android.registrodegastos.ui.adapters.FSPaymentAdapter;
import com.android.registrodegastos.ui.dialogs.AddFSPayDialog;

import java.util.ArrayList;
import java.util.List;

public class FSPaymentsFragment extends BaseEventFragment implements FSPaymentAdapter.PaymentListener {

    /**
     * Starts with an empty list; it must exist before the observer is registered, because
     * onPaysListUpdated writes to it.
     */
    private FSPaymentAdapter adapter;
    @BindView(R.id.rvCobros)
    RecyclerView rvCobros;
    @BindView(R.id.emptyView)
    View emptyView;

    public FSPaymentsFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty, so getArguments returns it rather than null.
     */
    public static FSPaymentsFragment newInstance() {
        FSPaymentsFragment fragment = new FSPaymentsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before the observer is registered so that a list delivered right away finds the
        // adapter ready.
        initRecyclerView();

        ObservablesProvider.Pays((AppCompatActivity) getActivity(), this::onPaysListUpdated);
    }

    private void initRecyclerView() {
        adapter = new FSPaymentAdapter(new ArrayList<>(), this);
        rvCobros.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvCobros.setHasFixedSize(true);
        rvCobros.setAdapter(adapter);
    }

    /**
     * A null list is ignored, which keeps the previous rows and empty-view state.
     */
    private void onPaysListUpdated(List<FSPayment> paymentsList) {
        if (paymentsList != null) {
            adapter.setPaymentsList(paymentsList);
            setEmptyViewVisibility(paymentsList.isEmpty());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_outputs, container, false);

        // Fills rvCobros and emptyView; onViewCreated relies on this having run first.
        ButterKnife.bind(this, view);

        return view;
    }

    private void setEmptyViewVisibility(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPayClick(FSPayment payment) {
        // Writes the opposite of the current flag, so a paid item becomes unpaid and an unpaid one
        // becomes paid.
        FirestoreItemsUtil.INSTANCE.setPaid(payment.getId(), !payment.isPaid());
    }

    @Override
    public void onEditClick(FSPayment payment) {
        // Opens the dialog prefilled with this payment and labelled for updating, inside the child
        // fragment manager.
        new AddFSPayDialog()
                .setPositiveButton(getString(R.string.update_button))
                .setNegativeButton(getString(R.string.cancel_button))
                .setPayToEdit(payment)
                .show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void onRemoveClick(FSPayment payment) {
        FirestoreItemsUtil.INSTANCE.removePayById(payment.getId());
    }
}
