// Stand-in for Cloud Firestore's DocumentReference: reads and writes one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Replaces the document with the map or the object's properties. */
    public Task<Void> set(Object data) {
        db.docs(collection).put(id, Mapper.toMap(data));
        db.changed(collection);
        return Tasks.forResult(null);
    }

    /** Merges the fields into the document; fails when the document does not exist. */
    public Task<Void> update(Map<String, Object> fields) {
        Map<String, Object> doc = db.docs(collection).get(id);
        if (doc == null)
            return Tasks.forException(new FirebaseFirestoreException("No document to update: " + collection + "/" + id));
        doc.putAll(Mapper.toMap(fields));
        db.changed(collection);
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value) {
        return update(Collections.singletonMap(field, value));
    }

    public Task<Void> delete() {
        db.docs(collection).remove(id);
        db.changed(collection);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        Map<String, Object> doc = db.docs(collection).get(id);
        return Tasks.forResult(new DocumentSnapshot(doc == null ? null : Mapper.toMap(doc)));
    }
}
