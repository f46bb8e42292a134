/*
 * Static helpers that fetch a view model scoped to an activity or fragment and attach an observer
 * tied to that owner's lifecycle. The Observe methods use the Firestore-backed models for the
 * selected month and year. The Spends and Pays methods use the lists that callers set, and return
 * the model so callers can push data into it. ViewModelProviders returns the owner's existing
 * instance if it has one, so repeated calls share one query and one list per owner.
 */
package com.android.registrodegastos.db.fsQueries;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.registrodegastos.db.fsQueries.viewModels.FSQueryPaymentsViewModel;
import com.android.registrodegastos.db.fsQueries.viewModels.FSQuerySpendingsViewModel;
import com.android.registrodegastos.db.fsQueries.viewModels.PaymentsViewModel;
import com.android.registrodegastos.db.fsQueries.viewModels.SpendsViewModel;
import com.android.registrodegastos.model.FSPayment;
import com.android.registrodegastos.model.FSSpending;

import java.util.List;

public class ObservablesProvider {

    public static void ObserveSpends(AppCompatActivity parent, Observer<List<FSSpending>> observer) {
        // The observer is called only while the activity is at least started, and it is removed
        // when the activity is destroyed.
        ViewModelProviders.of(parent).get(FSQuerySpendingsViewModel.class).getQuerySnapshotLiveData().observe(parent, observer);
    }

    /**
     * A fragment owner gets its own model, separate from the one its activity would get.
     */
    public static void ObserveSpends(Fragment parent, Observer<List<FSSpending>> observer) {
        ViewModelProviders.of(parent).get(FSQuerySpendingsViewModel.class).getQuerySnapshotLiveData().observe(parent, observer);
    }

    public static void ObservePays(AppCompatActivity parent, Observer<List<FSPayment>> observer) {
        ViewModelProviders.of(parent).get(FSQueryPaymentsViewModel.class).getQuerySnapshotLiveData().observe(parent, observer);
    }

    public static void ObservePays(Fragment parent, Observer<List<FSPayment>> observer) {
        ViewModelProviders.of(parent).get(FSQueryPaymentsViewModel.class).getQuerySnapshotLiveData().observe(parent, observer);
    }

    /**
     * Firestore does not feed this list. It changes only when callers push a list through
     * setSpends or setPays on the returned model.
     */
    public static SpendsViewModel Spends(Fragment parent, Observer<List<FSSpending>> observer) {
        // Calling this again with the same fragment returns the same model, so a value already
        // pushed reaches the new observer at once.
        SpendsViewModel model = ViewModelProviders.of(parent).get(SpendsViewModel.class);
        model.getObservable().observe(parent, observer);
        return model;
    }

    public static SpendsViewModel Spends(AppCompatActivity parent, Observer<List<FSSpending>> observer) {
        SpendsViewModel model = ViewModelProviders.of(parent).get(SpendsViewModel.class);
        model.getObservable().observe(parent, observer);
        return model;
    }

    public static PaymentsViewModel Pays(Fragment parent, Observer<List<FSPayment>> observer) {
        PaymentsViewModel model = ViewModelProviders.of(parent).get(PaymentsViewModel.class);
        model.getObservable().observe(parent, observer);
        return model;
    }

    public static PaymentsViewModel Pays(AppCompatActivity parent, Observer<List<FSPayment>> observer) {
        PaymentsViewModel model = ViewModelProviders.of(parent).get(PaymentsViewModel.class);
        model.getObservable().observe(parent, observer);
        return model;
    }
}
