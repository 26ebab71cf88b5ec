package startup;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Start-up work that runs last in Application.onCreate: the mobile ads SDK is initialised once.
 */
public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static void init(Context context) {
        // No completion listener is passed, so nothing here waits for the SDK to finish
        // initialising.
        MobileAds.initialize(context);
    }
}
