package com.android.registrodegastos;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.android.registrodegastos.services.FirebaseMessagingService;
import com.android.registrodegastos.utils.MessaginSenderHelper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** J17: the messaging service is declared and the upstream message goes out. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    @Test
    public void serviceIsDeclaredAndSendMessageSendsUpstream() {
        Context context = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        ResolveInfo service = context.getPackageManager().resolveService(event, 0);
        assertEquals(FirebaseMessagingService.class.getName(), service.serviceInfo.name);
        Robolectric.buildService(FirebaseMessagingService.class).create().get().onNewToken("token");

        MessaginSenderHelper.INSTANCE.sendMessage();
        List<RemoteMessage> sent = FirebaseMessaging.getInstance().getSentMessages();
        RemoteMessage message = sent.get(sent.size() - 1);
        assertEquals("YOUR_SENDER_ID@gcm.googleapis.com", message.getTo());
        assertEquals("123456", message.getMessageId());
        assertEquals(Map.of("my_message", "Hello World", "my_action", "SAY_HELLO"), message.getData());
    }
}
