/*
 * Receives the outcome of an interstitial ad load. A successful load publishes the ad into
 * CropActivity's static slot, where CropAdClickListener reads it and AdCloseCallback later clears
 * it. A failed load only logs the error message to Logcat and the app logger, leaving the slot
 * unchanged.
 */
package minovan.ui;

import android.util.Log;

import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.logging.Logger;

public final class InterstitialAdLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        StringBuilder c = new StringBuilder(" ");
        c.append(error.getMessage());
        Log.d("AdFailedToLoad :", c.toString());
        Logger.log("AdFailedToLoad : " + error.getMessage());
    }

    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        InterstitialAd InterstitialAdLoader = obj;
        Log.d("AdLoaded :", " ");
        CropActivity.Companion companion = CropActivity.Companion;
        CropActivity.interstitialAd = InterstitialAdLoader;
    }
}
