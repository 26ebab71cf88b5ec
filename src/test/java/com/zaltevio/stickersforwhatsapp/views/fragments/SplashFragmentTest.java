package com.zaltevio.stickersforwhatsapp.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import com.zaltevio.stickersforwhatsapp.AppLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import prefs.AppPreferences;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/** The splash's jobs, each from the manifest's launcher. */
@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {

    @After
    public void tearDown() {
        AppLauncher.stopKoin();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SplashFragment splashOf(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.my_nav_host_fragment);
        Fragment current = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return (SplashFragment) current;
    }

    private static void setOffline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void firstRunRequestsConsentAndKeepsTheSplashWhenNoConsentComes() {
        Activity activity = AppLauncher.launch().get();
        SplashFragment splash = splashOf(activity);

        assertNotNull("consent information is requested on the first run", splash.getConsentForm());
        assertFalse(AppPreferences.getInstance(app()).getBoolean("consentuser"));
        assertEquals(View.VISIBLE, splash.getBinding().concentLoading.getVisibility());
        assertEquals(View.GONE, splash.getBinding().layoutGetStarted.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineFirstRunSkipsConsent() {
        setOffline();
        Activity activity = AppLauncher.launch().get();

        assertNull(splashOf(activity).getConsentForm());
    }

    @Test
    public void returningUserWithConsentGetsTheGetStartedPanelAndItsButtonClosesIt() {
        AppPreferences.getInstance(app()).putBoolean("consentuser", true);
        Activity activity = AppLauncher.launch().get();
        SplashFragment splash = splashOf(activity);

        View panel = splash.getBinding().layoutGetStarted;
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, splash.getBinding().concentLoading.getVisibility());
        assertTrue(splash.getBinding().textView110.getText().toString().contains("Privacy Policy"));

        splash.getBinding().btnGetStarted.performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void fallbackTimerRestartsOnResumeEightSecondsOnlineTwoForPremiumOneOffline() {
        AppPreferences.getInstance(app()).putBoolean("consentuser", true);
        AppPreferences.getInstance(app()).putBoolean("FirstTimeDisplayedNew", true);
        assertFallbackDelay(8);

        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("isPremium", true).commit();
        assertFallbackDelay(2);

        setOffline();
        assertFallbackDelay(1);
    }

    /** The user leaves the splash and comes back: only the fallback timer moves it on then. */
    private static void assertFallbackDelay(int seconds) {
        ActivityController<Activity> controller = AppLauncher.launch();
        SplashFragment splash = splashOf(controller.get());
        controller.pause().resume();
        assertTrue(splash.getHandler().hasCallbacks(splash.getFallbackRunnable()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L - 100));
        assertTrue(splash.getHandler().hasCallbacks(splash.getFallbackRunnable()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(splash.getHandler().hasCallbacks(splash.getFallbackRunnable()));
    }

    @Test
    public void backOnTheSplashClosesTheApp() {
        FragmentActivity activity = (FragmentActivity) AppLauncher.launch().get();

        activity.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondLauncherInstanceClosesItself() {
        Intent intent = AppLauncher.launcherIntent();
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        shadowOf(controller.get()).setIsTaskRoot(false);

        controller.setup();

        assertTrue(controller.get().isFinishing());
    }
}
