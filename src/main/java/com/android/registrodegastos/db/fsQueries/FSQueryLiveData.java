/*
 * Exposes a Firestore query as LiveData. A snapshot listener is attached while there is an active
 * observer and removed once none is left, and each snapshot it delivers becomes the new value.
 */
package com.android.registrodegastos.db.fsQueries;

import androidx.lifecycle.LiveData;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import javax.annotation.Nullable;

public class FSQueryLiveData extends LiveData<QuerySnapshot> {

    private final Query query;
    /**
     * Replaced on each activation. LiveData calls onInactive only after onActive, so this is
     * non-null when it is removed.
     */
    private ListenerRegistration listenerRegistration;
    /**
     * One listener object is reused across every registration.
     */
    private final ColEventListener listener = new ColEventListener();

    public FSQueryLiveData(Query query) {
        this.query = query;
    }

    @Override
    protected void onActive() {
        this.listenerRegistration = query.addSnapshotListener(listener);
    }

    @Override
    protected void onInactive() {
        this.listenerRegistration.remove();
    }

    private class ColEventListener implements EventListener<QuerySnapshot> {
        @Override
        public void onEvent(@Nullable QuerySnapshot value, @Nullable FirebaseFirestoreException error) {
            // A failed query keeps the last value. setValue needs the main thread; Firestore
            // delivers snapshot events there by default.
            if (error != null) return;
            setValue(value);
        }
    }
}
