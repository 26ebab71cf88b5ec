package globals;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * App-wide state shared between screens: the preloaded "add to WhatsApp" interstitial, kept until
 * it is shown and dismissed.
 */
public final class AppGlobals {
    /**
     * Static, so the ad is held across screens until something replaces it.
     */
    public static InterstitialAd interstitialAd;

    private AppGlobals() {
    }
}
