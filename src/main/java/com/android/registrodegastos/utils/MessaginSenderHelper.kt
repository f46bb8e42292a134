/*
 * Builds and sends one upstream Firebase Cloud Messaging message with a fixed destination, message
 * ID and two data pairs; nothing in it depends on arguments or app state.
 */
package com.android.registrodegastos.utils

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage

object MessaginSenderHelper {

    fun sendMessage() {
        val fm: FirebaseMessaging = FirebaseMessaging.getInstance()
        fm.send(
            RemoteMessage.Builder("YOUR_SENDER_ID@gcm.googleapis.com")
                .setMessageId(Integer.toString(123456))
                .addData("my_message", "Hello World")
                .addData("my_action", "SAY_HELLO")
                .build()
        )
    }

}
