/*
 * Base for view models that turn a Firestore query into a live list of typed objects. Field
 * initializers build the query, wrap it in FSQueryLiveData and map each snapshot through the
 * subclass's Deserializer, which turns every document into T.
 */
package com.android.registrodegastos.db.fsQueries.viewModels;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.android.registrodegastos.db.fsQueries.FSQueryLiveData;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public abstract class FSQueryBaseViewModel<T> extends ViewModel {

    /**
     * Runs during construction, before any subclass fields are set, so overrides must not depend
     * on them.
     */
    private Query colRef = getCollectionRef();

    private final FSQueryLiveData liveData = new FSQueryLiveData(colRef);

    private final LiveData<List<T>> liveDataTansform = Transformations.map(liveData, getDeserializer());

    @NonNull
    public LiveData<List<T>> getQuerySnapshotLiveData() {
        return liveDataTansform;
    }

    /**
     * Must keep no initializer. Deserializer's constructor sets it during the earlier field
     * initializer, and an initializer here would run later and overwrite it.
     */
    private Class<T> mType;

    protected abstract Query getCollectionRef();

    protected abstract Deserializer getDeserializer();

    protected class Deserializer implements Function<QuerySnapshot, List<T>> {
        public Deserializer(Class<T> type) {
            mType = type;
        }

        @Override
        public List<T> apply(QuerySnapshot input) {
            List<T> result = new ArrayList<>();
            for (DocumentSnapshot snapshot : input.getDocuments()) {
                result.add(snapshot.toObject(mType));
            }
            return result;
        }
    }
}
