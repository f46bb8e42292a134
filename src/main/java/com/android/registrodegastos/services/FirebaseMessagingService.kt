/*
 * Receives refreshed messaging tokens and only passes them to the base service.
 */
package com.android.registrodegastos.services

class FirebaseMessagingService: com.google.firebase.messaging.FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
