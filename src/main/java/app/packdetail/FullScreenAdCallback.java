/*
 * Tracks the interstitial shown over a PackDetailActivity: dismissal clears
 * AppGlobals.interstitialAd and finishes the activity when getAdClosed returns true, showing
 * writes a Logcat line, and show failures and impressions do nothing.
 */
package app.packdetail;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import globals.AppGlobals;

import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final PackDetailActivity activity;

    public FullScreenAdCallback(PackDetailActivity packDetailActivity) {
        this.activity = packDetailActivity;
    }


    @Override
    public final void onAdDismissedFullScreenContent() {
        // Cleared on every dismissal, so the same ad cannot be shown again from AppGlobals until a
        // new one is loaded.
        AppGlobals.interstitialAd = null;
        PackDetailActivity activity = this.activity;
        if (activity.getAdClosed()) {
            activity.finish();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "onAdDismissedFullScreenContent4: ");
    }
}
