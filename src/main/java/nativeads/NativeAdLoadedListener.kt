package nativeads

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity
import ralnodor.zaltevio.stickersforwhatsapp.R

/**
 * Keeps a loaded native ad for the detail screen and fills its ad view. (The pack-detail role of
 * ads.CallbackAdapter, whose other roles are not built yet.)
 */
class NativeAdLoadedListener(private val activity: PackDetailActivity, private val type: Int) :
    NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        activity.apply {
            // An ad that arrives while the activity is ending is destroyed at once.
            if (isDestroyed || isFinishing || isChangingConfigurations) {
                nativeAd.destroy()
                return
            }
            sharedState?.destroy()
            sharedState = nativeAd
            val adView = layoutInflater.inflate(R.layout.admob_native_banner, null) as NativeAdView
            nativeAdView = adView
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_desc)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_icon)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
            (adView.headlineView as TextView).text = nativeAd.headline
            adView.bodyView.visibility = if (nativeAd.body == null) View.INVISIBLE else View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
            adView.callToActionView.visibility = if (nativeAd.callToAction == null) View.INVISIBLE else View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
            if (nativeAd.icon == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                adView.iconView.visibility = View.VISIBLE
            }
            adView.setNativeAd(nativeAd)
        }
    }
}
