/*
 * The ads SDK calls this when a native ad has loaded. It hands the ad to AnimatedStickersActivity,
 * which keeps the ad in adLoader and its view in nativeAdView. The view then replaces whatever the
 * banner container held.
 */
package app.listeners2;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zaltevio.stickersforwhatsapp.views.activities.AnimatedStickersActivity;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * Shows a loaded native ad in the animated pack list's banner slot. (It stands for the missing
 * app.net.DispatchingCallback(activity, 4) the first commit names.)
 */
public final class AnimatedNativeAdCallback implements NativeAd.OnNativeAdLoadedListener {
    private final AnimatedStickersActivity activity;

    public AnimatedNativeAdCallback(AnimatedStickersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad that arrives while the screen is closing or has no binding yet is destroyed at
        // once. Nothing would show it or destroy it later.
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations() || activity.binding == null) {
            nativeAd.destroy();
            return;
        }
        // The activity's previous ad is destroyed before it is replaced, so the activity holds one
        // live ad at a time.
        if (activity.adLoader != null) {
            activity.adLoader.destroy();
        }
        activity.adLoader = nativeAd;
        // The view is inflated with no parent. Its root layout params come from the container when
        // addView runs.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native_banner, null);
        activity.nativeAdView = adView;
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // The headline view is registered first, so setNativeAd ties it to this ad.
        adView.setNativeAd(nativeAd);
        activity.binding.mBanner.removeAllViews();
        activity.binding.mBanner.addView(adView);
        // The container is shown only once it holds the ad's view.
        activity.binding.mBanner.setVisibility(View.VISIBLE);
    }
}
