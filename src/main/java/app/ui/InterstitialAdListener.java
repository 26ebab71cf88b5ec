/*
 * Full-screen callback for the main screen's interstitial ad. On dismissal it drops the stored ad
 * from the main view model and signals through interstitialShown; show, failure and impression
 * events are ignored.
 */
package app.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

public final class InterstitialAdListener extends FullScreenContentCallback
{
    public final FragmentMain fragment;
    
    public InterstitialAdListener(final FragmentMain fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void onAdDismissedFullScreenContent() {
        final FragmentMain fragment = this.fragment;
        final int default_TAB = FragmentMain.DEFAULT_INDEX;
        // An interstitial ad can only be shown once, so the used ad is cleared before anyone
        // observes interstitialShown.
        fragment.getMainViewModel().interstitialAd = null;
        this.fragment.getMainViewModel().interstitialShown.setValue(Boolean.TRUE);
    }
    
    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError adError) {
    }
    
    @Override
    public final void onAdImpression() {
    }
    
    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
