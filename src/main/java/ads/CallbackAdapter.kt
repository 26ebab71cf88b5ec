package ads

import android.transition.Slide
import android.transition.TransitionManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity
import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment
import ralnodor.zaltevio.stickersforwhatsapp.R

/**
 * One instance fills one callback role. The target is cast to whatever that role expects, and a
 * mismatched target throws ClassCastException when the callback fires.
 * Two roles stay in the comments below: a listener notifier that copies a library's internals, and
 * a GDPR callback of another version's splash; their types exist nowhere.
 */
class CallbackAdapter(
    val target: Any,
    val type: Int
) : NativeAd.OnNativeAdLoadedListener {
    /*
    override fun onResult(arg: Any?) {
        // type 0 forwards the state value to the listener, any other type fires the plain event
        if (this.type == 0) {
            val state = this.target as EventState
            (arg as EventSource.Listener).onValueChanged(state.value)
        } else {
            (arg as TypedAnnotation).onEvent()
        }
    }
    */

    override fun onNativeAdLoaded(nativeAdHolder: NativeAd) {
        (this.target as PackDetailActivity).apply {
            // An ad that arrives while the activity is ending is destroyed at once, since nothing
            // else would release it.
            if (isDestroyed || isFinishing || isChangingConfigurations) {
                nativeAdHolder.destroy()
                return
            }
            // The previous ad is destroyed before it is replaced, so only one NativeAd is held at
            // a time.
            sharedState?.destroy()
            sharedState = nativeAdHolder
            nativeAdView = getLayoutInflater().inflate(R.layout.admob_native_banner, null) as NativeAdView
            nativeAdView?.let {
                it?.apply {
                    // The asset views are assigned before setNativeAd, so the ad is bound with
                    // them in place.
                    headlineView = findViewById(R.id.ad_headline)
                    bodyView = findViewById(R.id.ad_desc)
                    callToActionView = findViewById(R.id.ad_call_to_action)
                    iconView = findViewById(R.id.ad_icon)
                    advertiserView = findViewById(R.id.ad_advertiser)
                    (headlineView as TextView).text = nativeAdHolder.headline
                    if (nativeAdHolder.body == null) {
                        // A missing body or call to action is INVISIBLE and keeps its layout
                        // space. A missing icon uses GONE and frees its space.
                        bodyView.visibility = View.INVISIBLE
                    } else {
                        bodyView.visibility = View.VISIBLE
                        (bodyView as TextView).text = nativeAdHolder.body
                    }
                    if (nativeAdHolder.callToAction == null) {
                        callToActionView.visibility = View.INVISIBLE
                    } else {
                        callToActionView.visibility = View.VISIBLE
                        (callToActionView as TextView).text = nativeAdHolder.callToAction
                    }
                    if (nativeAdHolder.icon == null) {
                        iconView.visibility = View.GONE
                    } else {
                        (iconView as ImageView).setImageDrawable(
                            nativeAdHolder.icon?.drawable
                        )
                        iconView.visibility = View.VISIBLE
                    }
                    setNativeAd(nativeAdHolder)
                    // Clearing first keeps a single ad view in the container across repeated
                    // loads.
                    binding?.container?.removeAllViews()
                    binding?.container?.addView(nativeAdView)
                    if (!isFinishing) {
                        val slide = Slide(Gravity.BOTTOM)
                        slide.addTarget(binding?.container)
                        slide.setDuration(1000L)
                        // The transition starts before the visibility change so the change slides
                        // in from the bottom over 1000 ms.
                        TransitionManager.beginDelayedTransition(binding?.rootLayout, slide)
                        binding?.container?.apply {
                            if (visibility == View.GONE) {
                                visibility = View.VISIBLE
                            }
                        }
                    }
                    // The container ends up VISIBLE even when the animated branch was skipped.
                    binding?.container?.visibility = View.VISIBLE
                }
            }

        }
    }

    /**
     * The consent status is only logged. The splash always continues with
     * processAfterConsent(false).
     */
    /*
    override fun onGdprResult(result: GdprResult) {
        (target as SplashFragment).apply {
            Log.e("abc", "abc-2 " + result.status);
            this.processAfterConsent(false)
        }
    }
    */

}
