/*
 * Receives the outcome of the splash interstitial load and records it on the splash view model,
 * then tells the fragment that loading is done.
 */
package app.ui;

import android.util.Log;

import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import adcallbacks.AdLoadCallbackBase;
import ads.AdLoadFailure;
import interstitial.InterstitialAdLoader;
import text.StringBuilders;

public final class SplashAdLoadCallback extends AdLoadCallbackBase {

    public final SplashFragment fragment;

    public SplashAdLoadCallback(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadFailure failure) {
        // Failure clears the loading flag just as success does. Both paths therefore leave
        // isAdLoading false before onAdLoadingDone(2) is called.
        this.fragment.getViewModel().isAdLoading = false;
        Log.d("AdFailedToLoad :", StringBuilders.startingWith(' ').append(failure.message).toString());
        this.fragment.onAdLoadingDone(2);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        // The loaded object is cast to InterstitialAdLoader and kept on the view model for later
        // display. Any other type would throw ClassCastException.
        InterstitialAdLoader interstitialAd = (InterstitialAdLoader) obj;
        Log.d("AdLoaded :", " ");
        this.fragment.getViewModel().isAdLoading = false;
        this.fragment.getViewModel().interstitialAd = interstitialAd;
        this.fragment.onAdLoadingDone(2);
    }
}
