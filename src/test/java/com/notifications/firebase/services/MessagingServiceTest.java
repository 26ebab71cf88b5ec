/*
 * Feeds push messages straight to the messaging service and checks what it posts or stores.
 * receive installs the manifest's providers, creates the service, hands it the message, runs the
 * main looper so posted work finishes, and returns every notification the manager holds. Install
 * messages become one notification that opens app_url. A missing title or a premium user yields
 * none, and update messages go into the preferences instead.
 */
package com.notifications.firebase.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.ManifestProviders;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import prefs.AppPreferences;

/** Push messages as the messaging service receives them. */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    private static final String APP_URL = "https://play.google.com/store/apps/details?id=com.example.other";

    @After
    public void tearDown() {
        AppLauncher.stopKoin();
    }

    private static List<Notification> receive(RemoteMessage.Builder message) throws Exception {
        ManifestProviders.install();
        // The service is built fresh for each message.
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onMessageReceived(message.build());
        // Idling runs the work the service posted to the main looper, so its notification is there
        // to read.
        shadowOf(Looper.getMainLooper()).idle();
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static RemoteMessage.Builder installMessage() {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("icon", "http://127.0.0.1:9/icon.png")
                .addData("title", "Other app")
                .addData("short_desc", "Try it")
                .addData("feature", "http://127.0.0.1:9/feature.png")
                .addData("app_url", APP_URL);
    }

    @Test
    public void anInstallMessagePostsANotificationThatOpensTheAppPage() throws Exception {
        List<Notification> posted = receive(installMessage());

        assertEquals(1, posted.size());
        // The channel is named after the message title.
        assertEquals("Other app", posted.get(0).getChannelId());
        Intent opened = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(APP_URL, opened.getDataString());
    }

    @Test
    public void premiumUsersAndIncompleteMessagesGetNoNotification() throws Exception {
        // Only the title is taken away; every other field is as in the posting test, so the title
        // alone decides.
        assertTrue(receive(installMessage().addData("title", null)).isEmpty());

        // Once is_premium is set in the app preferences, the same complete message posts nothing.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putBoolean("is_premium", true);
        assertTrue(receive(installMessage()).isEmpty());
    }

    @Test
    public void anUpdateMessageIsKeptInsteadOfPosted() throws Exception {
        List<Notification> posted = receive(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("update_msg", "A new version is out")
                .addData("app_url", APP_URL)
                .addData("is_cancelable", "true"));

        // Update messages post nothing; their text, link and cancelable flag are written to the
        // service's TINY_DB store.
        assertTrue(posted.isEmpty());
        AppPreferences store = MessagingService.TINY_DB;
        assertEquals("A new version is out", store.getPreferences().getString("update_msg", null));
        assertEquals(APP_URL, store.getPreferences().getString("app_url", null));
        assertTrue(store.getBoolean("is_cancelable"));
        // The update does not turn premium on.
        assertFalse(store.getBoolean("is_premium"));
    }
}
