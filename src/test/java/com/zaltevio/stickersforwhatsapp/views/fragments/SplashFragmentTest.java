/*
 * Launches the app through AppLauncher and checks what the splash fragment does next: asking for
 * consent on a first run, showing the get-started panel to a returning user, the fallback timer's
 * delay, back handling, and moving to the home destination. Most tests launch with
 * launchDuringAnimation so the splash is still on screen when inspected; one test lets the
 * animation run through. Values stored through AppPreferences and default shared preferences
 * before a launch pick the branch. tearDown puts back Lottie's static executor and stops Koin, so
 * neither carries into the next test.
 */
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

import com.airbnb.lottie.LottieTask;
import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.views.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.concurrent.Executor;

import prefs.AppPreferences;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/** The splash's jobs, each from the manifest's launcher. */
@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {

    /**
     * Captured when the test instance is created so tearDown can restore the executor that
     * launchDuringAnimation replaces; LottieTask.EXECUTOR is static and shared across tests.
     */
    private final Executor lottieExecutor = LottieTask.EXECUTOR;

    @After
    public void tearDown() {
        LottieTask.EXECUTOR = lottieExecutor;
        AppLauncher.stopKoin();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The splash waits for its animation (1.5 s) and, while a splash ad loads, for the ad. Robolectric
     * runs the frames through at launch; with the frames paused the animation moves only with the clock
     * (its file read at once, not on Lottie's worker thread).
     */
    private static ActivityController<Activity> launchDuringAnimation() {
        ShadowChoreographer.setPaused(true);
        // Both settings have to be in place before launch, since the splash starts its animation
        // while the activity is being set up.
        LottieTask.EXECUTOR = Runnable::run;
        return AppLauncher.launch();
    }

    /**
     * Reads the id of the current navigation destination; the tests compare it with
     * R.id.main_screen to see that the splash has moved on.
     */
    private static int destination(Activity activity) {
        return ((MainActivity) activity).navController.getCurrentDestination().getId();
    }

    private static SplashFragment splashOf(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.my_nav_host_fragment);
        // The primary navigation fragment of the host's child manager is the one on screen; the
        // cast throws ClassCastException if the splash has already been replaced.
        Fragment current = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return (SplashFragment) current;
    }

    private static void setOffline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info means a connectivity check through getActiveNetworkInfo
        // sees no network.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void firstRunRequestsConsentAndKeepsTheSplashWhenNoConsentComes() {
        Activity activity = launchDuringAnimation().get();
        SplashFragment splash = splashOf(activity);

        assertNotNull("consent information is requested on the first run", splash.getConsentForm());
        assertFalse(AppPreferences.getInstance(app()).getBoolean("consentuser"));
        // No consent answer arrives in the test, so the consent loader stays visible, the panel
        // stays hidden and the activity keeps running.
        assertEquals(View.VISIBLE, splash.getBinding().concentLoading.getVisibility());
        assertEquals(View.GONE, splash.getBinding().layoutGetStarted.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineFirstRunSkipsConsent() {
        // Has to run before launch, so the splash already sees no network when it decides whether
        // to ask for consent.
        setOffline();
        Activity activity = launchDuringAnimation().get();

        assertNull(splashOf(activity).getConsentForm());
    }

    @Test
    public void returningUserWithConsentGetsTheGetStartedPanelAndItsButtonClosesIt() {
        // A stored consent flag marks a returning user, so the splash skips the consent request
        // and shows the panel instead.
        AppPreferences.getInstance(app()).putBoolean("consentuser", true);
        Activity activity = launchDuringAnimation().get();
        SplashFragment splash = splashOf(activity);

        View panel = splash.getBinding().layoutGetStarted;
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, splash.getBinding().concentLoading.getVisibility());
        assertTrue(splash.getBinding().textView110.getText().toString().contains("Privacy Policy"));

        splash.getBinding().btnGetStarted.performClick();
        // Idling the main looper runs any work queued by the click before visibility and
        // destination are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(R.id.main_screen, destination(activity));
    }

    @Test
    public void fallbackTimerRestartsOnResumeEightSecondsOnlineTwoForPremiumOneOffline() {
        // The preferences accumulate across the three calls: the first launch is online and not
        // premium (8 s), the second premium and online (2 s), the third premium and offline, which
        // expects 1 s.
        AppPreferences.getInstance(app()).putBoolean("consentuser", true);
        AppPreferences.getInstance(app()).putBoolean("FirstTimeDisplayedNew", true);
        assertFallbackDelay(8);

        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("isPremium", true).commit();
        assertFallbackDelay(2);

        setOffline();
        assertFallbackDelay(1);
    }

    /** A splash ad is loading and the user leaves the splash and comes back: only the fallback timer moves it on then. */
    private static void assertFallbackDelay(int seconds) {
        ActivityController<Activity> controller = launchDuringAnimation();
        SplashFragment splash = splashOf(controller.get());
        // Marking an ad as loading keeps the splash waiting, so only the fallback runnable can
        // move it on.
        splash.getViewModel().isAdLoading = true;
        // Pausing and resuming restarts the fallback timer from the resume, so the measured delay
        // starts here and not at launch.
        controller.pause().resume();
        assertTrue(splash.getHandler().hasCallbacks(splash.getFallbackRunnable()));
        // Worked for 8: at 7.9 s after resume the runnable is still queued, and by 8.1 s it has
        // run, which pins the delay to within 100 ms of the expected value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L - 100));
        assertTrue(splash.getHandler().hasCallbacks(splash.getFallbackRunnable()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(splash.getHandler().hasCallbacks(splash.getFallbackRunnable()));
        assertEquals(R.id.main_screen, destination(controller.get()));
    }

    @Test
    public void backOnTheSplashClosesTheApp() {
        FragmentActivity activity = (FragmentActivity) launchDuringAnimation().get();

        // Sends back through the dispatcher as a real press would; the splash is expected to
        // finish the activity rather than stay.
        activity.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNormalLaunchEndsTheAnimationAndLeavesTheSplashForHome() {
        // Frames are not paused here, so the animation completes during launch and the splash
        // navigates on before the check.
        Activity activity = AppLauncher.launch().get();

        assertEquals(R.id.main_screen, destination(activity));
        assertNull("the splash is popped", ((MainActivity) activity).navController.getPreviousBackStackEntry());
    }

    @Test
    public void aSecondLauncherInstanceClosesItself() {
        // Builds the activity named in the launcher intent by reflection, so the test follows
        // whatever the manifest declares; a class that cannot be found fails the test as an
        // AssertionError.
        Intent intent = AppLauncher.launcherIntent();
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Marks this instance as not the root of its task, as when the launcher is tapped while
        // the app's task already runs; it is set before setup so creation already sees it.
        shadowOf(controller.get()).setIsTaskRoot(false);

        controller.setup();

        assertTrue(controller.get().isFinishing());
    }
}
