/*
 * Receives the result of an interstitial ad load. On success the ad is stored in a static field of
 * ActVideoTrimmer. On failure the error message is written both to Logcat and to applog.Logger.
 */
package app.video.trim;

import android.util.Log;

import com.zaltevio.stickersforwhatsapp.videoeditor.ui.ActVideoTrimmer;

import adcallback.LoadCallback;

import aderror.LoadError;

import interstitial.InterstitialAdLoader;

public final class AdLoadListener extends LoadCallback {
    @Override
    public final void onFailedToLoad(LoadError error) {
        Log.d("AdFailedToLoad :", " " + error.message);
        applog.Logger.log(("AdFailedToLoad : " + error.message));
    }

    @Override
    public final void onLoaded(Object loadedAd) {
        // The cast assumes every loaded object is an InterstitialAdLoader. Any other type throws
        // ClassCastException.
        InterstitialAdLoader interstitialAd = (InterstitialAdLoader) loadedAd;
        Log.d("AdLoaded :", " ");
        ActVideoTrimmer.interstitialAd = interstitialAd;
    }
}
