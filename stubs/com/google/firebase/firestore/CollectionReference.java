// Stand-in for Cloud Firestore's CollectionReference: an unfiltered query that also names documents.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.UUID;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore db, String path) {
        super(db, path, new ArrayList<>());
    }

    /** A reference with a new unique id (the document exists only once it is set). */
    public DocumentReference document() {
        return document(UUID.randomUUID().toString().replace("-", ""));
    }

    public DocumentReference document(String id) {
        return new DocumentReference(db, collection, id);
    }
}
