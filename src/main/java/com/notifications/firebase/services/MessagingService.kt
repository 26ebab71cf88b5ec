package com.notifications.firebase.services

import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import prefs.AppPreferences
import java.util.concurrent.atomic.AtomicInteger

/**
 * Receives the app's push messages. The application initialises its shared state once at start.
 */
class MessagingService : FirebaseMessagingService() {

    companion object {
        /** Numbers the notifications posted for received messages. */
        @JvmField
        val notificationCounter = AtomicInteger(0)

        /** The preferences that received settings are kept in; set by initialize. */
        @JvmField
        var TINY_DB: AppPreferences? = null

        fun initialize(context: Context) {
            TINY_DB = AppPreferences.getInstance(context)
        }
    }
}
