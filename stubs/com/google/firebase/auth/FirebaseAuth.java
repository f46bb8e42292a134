// Stand-in for Firebase Auth: holds the signed-in account in memory; no password check.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The signed-in user's uid, or null when nobody is signed in. */
    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    /** Signs in the account of that email (the same email always gets the same uid). */
    public FirebaseUser signIn(String displayName, String email) {
        String uid = UUID.nameUUIDFromBytes(email.trim().toLowerCase().getBytes(StandardCharsets.UTF_8)).toString();
        currentUser = new FirebaseUser(uid, displayName, email);
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
