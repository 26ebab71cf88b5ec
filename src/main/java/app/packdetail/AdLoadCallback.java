/*
 * Receives interstitial load results: a failure writes its message to Logcat and the app Logger,
 * and a loaded ad is stored in AppGlobals.interstitialAd for later display.
 */
package app.packdetail;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import globals.AppGlobals;
import app.logging.Logger;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("AdFailedToLoad :", "" + ' ' + error.getMessage());
        Logger.log("AdFailedToLoad : " + error.getMessage());
    }

    @Override
    public final void onAdLoaded(InterstitialAd o) {
        InterstitialAd interstitialAd = o;
        Log.d("AdLoaded :", "" + ' ');
        // Overwrites any ad stored earlier.
        AppGlobals.interstitialAd = interstitialAd;
    }
}
