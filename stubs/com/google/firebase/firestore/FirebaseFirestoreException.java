// Stand-in for Cloud Firestore's FirebaseFirestoreException: the error a failed operation reports.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
