package minovan.ui;

import android.util.Log;

import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;

import ads.LoadFailure;
import loading.AdLoadListener;
import logging.Logger;
import text.StringBuilders;

/**
 * Stores a loaded interstitial in the shared static slot that the save button reads.
 */
public final class InterstitialAdLoadCallback extends AdLoadListener {
    @Override
    public final void onAdFailedToLoad(LoadFailure error) {
        StringBuilder c = StringBuilders.of(' ');
        c.append(error.message);
        Log.d("AdFailedToLoad :", c.toString());
        // Failures are only logged; the slot is left as it was.
        Logger.log("AdFailedToLoad : " + error.message);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        interstitial.InterstitialAdLoader InterstitialAdLoader = (interstitial.InterstitialAdLoader) obj;
        Log.d("AdLoaded :", " ");
        CropActivity.Companion companion = CropActivity.Companion;
        // Replaces any ad already in the slot.
        CropActivity.interstitialAd = InterstitialAdLoader;
    }
}
