/*
 * Drives the settings fragment inside the launched activity under Robolectric: each test opens it,
 * clicks or changes one preference, and checks either the saved preference or the intent the
 * activity was asked to start. openSettings stores the launched controller in a field that click
 * and the tests read afterwards, so it has to run before controller is used. tearDown runs after
 * every test and calls AppLauncher.stopKoin, so one test's launch does not carry into the next.
 */
package com.zaltevio.stickersforwhatsapp.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import com.zaltevio.stickersforwhatsapp.AppLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The settings screen hosted in the app's activity (nothing in the app opens it yet). */
@RunWith(RobolectricTestRunner.class)
public class MySettingsTest {

    /**
     * Set by openSettings and read after each action; in the language test controller.get() is
     * read again after recreation and is expected to return a different activity than before.
     */
    private ActivityController<Activity> controller;

    @After
    public void tearDown() {
        AppLauncher.stopKoin();
    }

    private MySettings openSettings() {
        controller = AppLauncher.launch();
        // commitNow attaches the fragment synchronously, so its preferences exist when
        // findPreference is called right after; a plain commit would leave them unbuilt until the
        // looper ran.
        MySettings settings = new MySettings();
        ((FragmentActivity) controller.get()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, settings).commitNow();
        return settings;
    }

    /**
     * Opens a fresh settings screen, clicks the preference with the given key and returns the next
     * intent the activity recorded, or null if the click started nothing.
     */
    private Intent click(String key) {
        MySettings settings = openSettings();
        settings.findPreference(key).performClick();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void choosingALanguageSavesItAndTheRecreatedScreenUsesIt() {
        MySettings settings = openSettings();
        ListPreference language = settings.findPreference("key_languages_options");
        assertEquals("the first language is selected when none is saved", "en", language.getValue());
        Activity before = controller.get();

        // setValue goes through the preference's change handling; idling the main looper then runs
        // any queued work, such as the recreation, before the assertions.
        language.setValue("es");
        shadowOf(Looper.getMainLooper()).idle();

        // The choice is read from the default shared preferences under selectedLanguage, not under
        // the list preference's own key.
        assertEquals("es", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("selectedLanguage", null));
        assertNotSame("the activity is recreated", before, controller.get());
        // The first locale in the new activity's configuration shows the saved choice was applied
        // on recreation.
        assertEquals("es", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void shareSendsTheAppLinkThroughAChooser() {
        Intent chooser = click("key_share");

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; the share text is checked on
        // that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Download it here"));
    }

    @Test
    public void rateUsOpensTheStorePage() {
        Intent rate = click("key_rate_us");

        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=ralnodor.zaltevio.stickersforwhatsapp",
                rate.getDataString());
    }

    @Test
    public void privacyPolicyOpensTheLinkOrSearchesForItWithoutABrowser() {
        // With Robolectric's default of not checking activities, the view intent counts as started
        // even though nothing handles it.
        Intent view = click("key_privacy_policy");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/privacy-policy", view.getDataString());

        // From here a start with no matching activity fails, as on a device without a browser;
        // only the web-search intent is registered, so the settings code has to fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo search = new ResolveInfo();
        search.activityInfo = new ActivityInfo();
        search.activityInfo.packageName = "search.app";
        search.activityInfo.name = "Search";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_WEB_SEARCH), search);
        ShadowActivity shadow = shadowOf(controller.get());
        // Reuses the fragment that click attached instead of opening a second one, so this click
        // runs against the same activity whose starts are inspected.
        MySettings settings = (MySettings) ((FragmentActivity) controller.get()).getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        settings.findPreference("key_privacy_policy").performClick();

        Intent fallback = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, fallback.getAction());
        assertEquals("https://www.example.com/privacy-policy", fallback.getStringExtra("query"));
        // The view intent that found no handler is not recorded, so the search intent is the only
        // start from the second click.
        assertNull(shadow.getNextStartedActivity());
    }
}
