// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a bound-less Service whose
// subclasses hear about new registration tokens.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    /** Called when a new registration token is issued; nothing to do here. */
    public void onNewToken(String token) { }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
