// Stand-in for Cloud Firestore's Query: a collection plus equality / array-contains filters over the
// in-memory store.
package com.google.firebase.firestore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Query {
    final FirebaseFirestore db;
    final String collection;
    private final List<Predicate<Map<String, Object>>> filters;

    Query(FirebaseFirestore db, String collection, List<Predicate<Map<String, Object>>> filters) {
        this.db = db;
        this.collection = collection;
        this.filters = filters;
    }

    private Query where(Predicate<Map<String, Object>> filter) {
        List<Predicate<Map<String, Object>>> list = new ArrayList<>(filters);
        list.add(filter);
        return new Query(db, collection, list);
    }

    public Query whereEqualTo(String field, Object value) {
        Object v = Mapper.toStore(value);
        return where(doc -> doc.containsKey(field) && Objects.equals(doc.get(field), v));
    }

    public Query whereArrayContains(String field, Object value) {
        Object v = Mapper.toStore(value);
        return where(doc -> doc.get(field) instanceof List && ((List<?>) doc.get(field)).contains(v));
    }

    public Task<QuerySnapshot> get() {
        // The task is already complete when returned and holds the matches in memory right now,
        // unlike Firestore, whose get() finishes later after reading from the server or its local
        // cache.
        return Tasks.forResult(snapshot());
    }

    /** Fires once now and again after every change to the collection, on the main looper. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return db.listen(this, listener);
    }

    /** Like addSnapshotListener(listener), detached when the activity stops. */
    public ListenerRegistration addSnapshotListener(Activity activity, EventListener<QuerySnapshot> listener) {
        ListenerRegistration registration = addSnapshotListener(listener);
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityStopped(Activity a) {
                if (a != activity) return;
                registration.remove();
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        return registration;
    }

    QuerySnapshot snapshot() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : db.docs(collection).entrySet()) {
            if (filters.stream().allMatch(f -> f.test(e.getValue())))
                result.add(new QueryDocumentSnapshot(Mapper.toMap(e.getValue())));
        }
        return new QuerySnapshot(result);
    }
}
