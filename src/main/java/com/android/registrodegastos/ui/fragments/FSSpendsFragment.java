/*
 * Shows the user's spends in a list and handles edit, remove and shared-friends actions from each
 * row. onCreateView inflates and binds rvGastos and emptyView. onViewCreated then creates the
 * adapter and passes onSpendsListUpdated to ObservablesProvider.Spends, so each delivered list
 * replaces the rows and toggles the empty view. Removal depends on sharing and ownership: a spend
 * that is not shared is deleted, the owner of a shared spend must confirm first, and any other
 * participant only takes themselves off the participant list.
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
import com.android.registrodegastos.credentials.UserUtil;
import com.android.registrodegastos.db.fsQueries.FirestoreItemsUtil;
import com.android.registrodegastos.db.fsQueries.ObservablesProvider;
import com.android.registrodegastos.model.FSSpending;
import com.android.registrodegastos.ui.adapters.FSSpendingAdapter;
import com.android.registrodegastos.ui.dialogs.AddFSSpendDialog;
import com.android.registrodegastos.ui.dialogs.FriendsSharedSpendDialog;
import com.android.registrodegastos.ui.dialogs.WarningDialog;

import java.util.ArrayList;
import java.util.List;

public class FSSpendsFragment extends BaseEventFragment implements FSSpendingAdapter.SpendingPopupListener {

    /**
     * Must be created before the observer is registered, because onSpendsListUpdated writes to it.
     */
    private FSSpendingAdapter adapter;
    @BindView(R.id.rvGastos)
    RecyclerView rvGastos;
    @BindView(R.id.emptyView)
    View emptyView;

    public FSSpendsFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty, so getArguments returns it rather than null.
     */
    public static FSSpendsFragment newInstance() {
        FSSpendsFragment fragment = new FSSpendsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView() {
        adapter = new FSSpendingAdapter(new ArrayList<>(), this);
        rvGastos.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvGastos.setHasFixedSize(true);
        rvGastos.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inputs, container, false);

        // Fills rvGastos and emptyView, which initRecyclerView later uses.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before registration so that the first delivered list finds the adapter ready.
        initRecyclerView();

        ObservablesProvider.Spends((AppCompatActivity) getActivity(), this::onSpendsListUpdated);
    }

    /**
     * A null list is skipped, leaving the current rows and empty-view state unchanged.
     */
    private void onSpendsListUpdated(List<FSSpending> spendingList) {
        if (spendingList != null) {
            adapter.setSpendingList(spendingList);
            setEmptyView(spendingList.isEmpty());
        }
    }

    private void setEmptyView(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShowSharedFriendsClick(FSSpending spend) {
        // Opens a dialog for this spend in the child fragment manager.
        new FriendsSharedSpendDialog()
                .setSpend(spend)
                .show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void onEditClick(FSSpending spend) {
        new AddFSSpendDialog()
                .setPositiveButton(getString(R.string.update_button))
                .setNegativeButton(getString(R.string.cancel_button))
                .setSpendToEdit(spend)
                .show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void onRemoveClick(FSSpending spending) {

        // Compared below with the spend owner, and removed from the participant list when the user
        // is not the owner.
        String currentUser = UserUtil.INSTANCE.getUser().getId();

        // A spend that is not shared is deleted at once, without confirmation.
        if(!spending.isShared()){

            FirestoreItemsUtil.INSTANCE.removeSpendById(spending.getId());

        } else {

            // For the owner, the delete happens only if the warning dialog's listener fires.
            if(spending.getOwner().equals(currentUser)){

                new WarningDialog()
                        .setListener(() ->
                                FirestoreItemsUtil.INSTANCE.removeSpendById(spending.getId())
                        )
                        .setData(getString(R.string.delete_spend_title),
                                getString(R.string.delete_spend_msg), true)
                        .show(getChildFragmentManager(), "dialog");

            }else{

                // A participant who is not the owner leaves the shared spend instead of deleting
                // it.
                List<String> participantes = spending.getParticipants();

                // Removes only the first matching id; if the id is not present, the list is
                // written back unchanged.
                participantes.remove(currentUser);

                // Both callbacks do nothing, so success and failure are handled the same way.
                FirestoreItemsUtil.INSTANCE.updateSharedFriends(spending.getId(), participantes, () -> null, () -> null);

            }
        }
    }
}
