package app.listeners2;

import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zaltevio.stickersforwhatsapp.views.activities.PackListActivity;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * The category pack list's native-ad role of AppCallbacks (its d()): shows a loaded ad in the
 * banner slot. AppCallbacks also serves MyStickerPackActivity (issue 4), which is not built yet.
 */
public final class PackListNativeAdCallback implements NativeAd.OnNativeAdLoadedListener {
    private final PackListActivity activity;

    public PackListNativeAdCallback(PackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad that arrives after the activity is closing is released at once.
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            nativeAd.destroy();
            return;
        }
        if (activity.nativeAdHolder != null) {
            activity.nativeAdHolder.destroy();
        }
        activity.nativeAdHolder = nativeAd;
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native_banner, null);
        activity.nativeAdView = adView;
        try {
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_desc));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            adView.getBodyView().setVisibility(nativeAd.getBody() == null ? View.INVISIBLE : View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            adView.getCallToActionView().setVisibility(nativeAd.getCallToAction() == null ? View.INVISIBLE : View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            adView.setNativeAd(nativeAd);
        } catch (Exception ignored) {
        }
        if (activity.binding == null) {
            return;
        }
        activity.binding.mBanner.removeAllViews();
        activity.binding.mBanner.addView(adView);
        if (!activity.isFinishing()) {
            Transition slide = new Slide(Gravity.BOTTOM);
            slide.addTarget(activity.binding.mBanner);
            slide.setDuration(1000);
            TransitionManager.beginDelayedTransition(activity.binding.rootLayout, slide);
        }
        activity.binding.mBanner.setVisibility(View.VISIBLE);
    }
}
