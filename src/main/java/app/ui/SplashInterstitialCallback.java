/*
 * Reacts to the splash interstitial's full-screen events. It keeps the ad manager's showing flag
 * and the view model's stored ad in step with what is on screen.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import ads.AdFailure;
import ads.FullScreenCallback;
import runnables.AdShowFailedRunnable;
import runnables.AdShownRunnable;

public final class SplashInterstitialCallback extends FullScreenCallback {

    public final SplashFragment fragment;

    public SplashInterstitialCallback(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public final void onAdDismissed() {
        this.fragment.getViewModel().adManager.setInterstitialShowing(false);
        this.fragment.getViewModel().interstitialAd = null;
        this.fragment.getViewModel().interstitialDismissed.h(Boolean.TRUE);
        SplashFragment splashFragment = this.fragment;
        // The fallback runnable is cancelled before proceedToNextScreen, so it no longer fires
        // after the fragment has moved on.
        splashFragment.handler.removeCallbacks(splashFragment.fallbackRunnable);
        this.fragment.proceedToNextScreen();
    }

    @Override
    public final void onAdFailedToShow(AdFailure failure) {
        this.fragment.getViewModel().adManager.setInterstitialShowing(false);
        this.fragment.getViewModel().interstitialAd = null;
        // After a failed show, the stored ad is dropped and an AdShowFailedRunnable runs on the
        // main thread 500 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new AdShowFailedRunnable(this.fragment, 1), 500L);
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowed() {
        // The view model holds no ad while this one is on screen. Setting the showing flag to true
        // stops SplashAdLoader from starting another load meanwhile, and an AdShownRunnable
        // follows after 500 ms.
        this.fragment.getViewModel().interstitialAd = null;
        this.fragment.getViewModel().adManager.setInterstitialShowing(true);
        new Handler(Looper.getMainLooper()).postDelayed(new AdShownRunnable(this.fragment, 1), 500L);
    }
}
