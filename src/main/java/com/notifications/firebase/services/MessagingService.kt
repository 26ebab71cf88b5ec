package com.notifications.firebase.services

import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import notification.NotificationHelper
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
            // This must run before TINY_DB is read, because until then it is null.
            TINY_DB = AppPreferences.getInstance(context)
        }
    }

    /**
     * A data message with an update text is kept for the app to show; any other data message
     * becomes an install notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // A message with no data payload is ignored.
        if (data.isNotEmpty()) {
            // The key's presence alone decides the branch, whatever its value.
            if (data.containsKey("update_msg")) {
                NotificationHelper.saveUpdateSettings(AppPreferences.getInstance(this), data)
            } else {
                NotificationHelper.showAdIfEligible(this, data)
            }
        }
    }
}
