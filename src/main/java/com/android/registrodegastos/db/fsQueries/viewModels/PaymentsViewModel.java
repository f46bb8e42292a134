package com.android.registrodegastos.db.fsQueries.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.registrodegastos.model.FSPayment;

import java.util.List;

/**
 * Holds a payments list that callers set. Observers receive nothing until setPays is first
 * called.
 */
public class PaymentsViewModel extends ViewModel {

    private MutableLiveData<List<FSPayment>> pays = new MutableLiveData<>();

    /**
     * Uses setValue, so call only from the main thread.
     */
    public void setPays(List<FSPayment> pays) {
        this.pays.setValue(pays);
    }

    public LiveData<List<FSPayment>> getObservable() {
        return this.pays;
    }
}
