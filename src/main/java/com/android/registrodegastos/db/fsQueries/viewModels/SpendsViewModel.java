/*
 * Holds a spendings list that callers set through setSpends. Observers receive nothing until the
 * first call, and setValue must run on the main thread.
 */
package com.android.registrodegastos.db.fsQueries.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.registrodegastos.model.FSSpending;

import java.util.List;

public class SpendsViewModel extends ViewModel {

    private MutableLiveData<List<FSSpending>> spends = new MutableLiveData<>();

    public void setSpends(List<FSSpending> spends) {
        this.spends.setValue(spends);
    }

    public LiveData<List<FSSpending>> getObservable() {
        return this.spends;
    }
}
