package com.zaltevio.stickersforwhatsapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.Glide;

import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app the way the device's launcher does: the launcher intent that the manifest declares,
 * resolved through the package manager, after the manifest's Application and content providers.
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    /**
     * Fails the test instead of returning null when the manifest declares no launcher activity, so
     * callers can read getComponent() without a check.
     */
    public static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            throw new AssertionError("The manifest declares no launcher activity");
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launch() {
        Intent intent = launcherIntent();
        try {
            // Providers are created before the activity, as on a device, so anything they set up
            // at process start already exists when the activity starts.
            ManifestProviders.install();
            // The class is taken from the resolved intent, so this starts whichever activity the
            // manifest marks as launcher.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return (ActivityController<Activity>) Robolectric.buildActivity(type, intent).setup();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Koin and Glide are global to the process while Robolectric makes a new Application for each
     * test: both are let go after each test.
     */
    public static void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
        Glide.tearDown();
    }
}
