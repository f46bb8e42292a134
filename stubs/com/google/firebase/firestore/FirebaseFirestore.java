// Stand-in for Cloud Firestore: in-memory document store (collections of maps, ordered by document id)
// with snapshot listeners delivered on the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    /** path is "collection/id". */
    public DocumentReference document(String path) {
        // A path without '/' throws StringIndexOutOfBoundsException here; Firestore throws
        // IllegalArgumentException for an invalid document path.
        int i = path.lastIndexOf('/');
        return new DocumentReference(this, path.substring(0, i), path.substring(i + 1));
    }

    TreeMap<String, Map<String, Object>> docs(String collection) {
        return collections.computeIfAbsent(collection, k -> new TreeMap<>());
    }

    ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Registration r = new Registration(query, listener);
        registrations.add(r);
        post(r);
        return r;
    }

    /** Sends a fresh snapshot to every listener on that collection. */
    void changed(String collection) {
        // Every write notifies every listener on the collection, even when its query results are
        // unchanged; Firestore only raises events on actual changes.
        for (Registration r : new ArrayList<>(registrations))
            if (r.query.collection.equals(collection)) post(r);
    }

    private void post(Registration r) {
        mainHandler.post(() -> {
            if (registrations.contains(r)) r.listener.onEvent(r.query.snapshot(), null);
        });
    }

    private class Registration implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        @Override
        public void remove() {
            registrations.remove(this);
        }
    }
}
