/*
 * Checks that the manifest routes the Firebase messaging event to the app's
 * FirebaseMessagingService, and that sending an upstream message produces a single broadcast
 * addressed to Play services. The service is first resolved through the package manager and handed
 * a new token. Then the sender helper is called, and the one broadcast Robolectric recorded is
 * inspected field by field.
 */
package com.android.registrodegastos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.android.registrodegastos.services.FirebaseMessagingService;
import com.android.registrodegastos.utils.MessaginSenderHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J17: the messaging service is declared and sendMessage hands the upstream message to Play services. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    @Test
    public void serviceIsDeclaredAndSendMessageBroadcastsUpstream() {
        Application application = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(application.getPackageName());
        // Limiting the intent to the app's own package means only this app's manifest entry can
        // satisfy the lookup.
        ResolveInfo service = application.getPackageManager().resolveService(event, 0);
        assertEquals(FirebaseMessagingService.class.getName(), service.serviceInfo.name);
        // Building and creating the service runs its onCreate before onNewToken, so the callback
        // runs on a live instance; nothing it does is asserted.
        Robolectric.buildService(FirebaseMessagingService.class).create().get().onNewToken("token");

        MessaginSenderHelper.INSTANCE.sendMessage();
        List<Intent> sent = shadowOf(application).getBroadcastIntents();
        // Exactly one broadcast: if the token step had also broadcast, the count would be 2 and
        // this would fail.
        assertEquals(1, sent.size());
        Intent send = sent.get(0);
        assertEquals("com.google.android.gcm.intent.SEND", send.getAction());
        assertEquals("com.google.android.gms", send.getPackage());
        assertEquals("YOUR_SENDER_ID@gcm.googleapis.com", send.getStringExtra("google.to"));
        assertEquals("123456", send.getStringExtra("google.message_id"));
        assertEquals("Hello World", send.getStringExtra("my_message"));
        assertEquals("SAY_HELLO", send.getStringExtra("my_action"));
    }
}
