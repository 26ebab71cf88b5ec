package com.zaltevio.stickersforwhatsapp.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.zaltevio.stickersforwhatsapp.AppLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import prefs.AppPreferences;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/** The home's jobs, each from the manifest's launcher through the splash. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMainTest {

    @After
    public void tearDown() {
        AppLauncher.stopKoin();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches as a returning user and lets the splash's fallback timer hand on to the home. */
    static FragmentMain openHome() {
        AppPreferences.getInstance(app()).putBoolean("consentuser", true);
        AppPreferences.getInstance(app()).putBoolean("FirstTimeDisplayedNew", true);
        FragmentActivity activity = (FragmentActivity) AppLauncher.launch().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.my_nav_host_fragment);
        Fragment current = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue("home is shown: " + current, current instanceof FragmentMain);
        return (FragmentMain) current;
    }

    @Test
    public void theSplashHandsOnToHome() {
        FragmentMain home = openHome();
        assertNotNull(home.binding);
    }
}
