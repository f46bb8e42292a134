// Stand-in for Firebase Cloud Messaging: send() keeps each upstream message in a list that can be read back.
package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final List<RemoteMessage> sentMessages = new ArrayList<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public void send(RemoteMessage message) {
        sentMessages.add(message);
    }

    /** Messages sent so far, oldest first. */
    public List<RemoteMessage> getSentMessages() {
        return Collections.unmodifiableList(sentMessages);
    }
}
