package app.listeners2

import android.app.Activity
import android.content.Intent
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity
import com.zaltevio.stickersforwhatsapp.views.activities.PackListActivity
import java.util.ArrayList
import ralnodor.zaltevio.stickersforwhatsapp.R

/**
 * One callback object serves three roles, and owner is cast to a different type in each method, so
 * each method must only be called with the matching owner.
 * The Crashlytics analytics-connector role (b) copies that library's internals, which are not
 * served: it stays in the comment below.
 */
class AppCallbacks(val owner: Any) : ActivityResultCallback<ActivityResult>, NativeAd.OnNativeAdLoadedListener {
    /*
    override fun b(analyticsConnector: he.b_2) {
        val analyticsHandle = owner as vc.b_2
        e_2.s0.h("AnalyticsConnector now available.")
        val inAppMessagingAnalyticsConnector = analyticsConnector.get() as oc.a_2
        val firebaseClient = c2.c_2(inAppMessagingAnalyticsConnector)
        val analyticsListener = c_2()
        // Registers under the "clx" origin first and falls back to "crash" only when the first
        // attempt returns null.
        var analyticsConnectorHandle: oc.a_2.a_3? = inAppMessagingAnalyticsConnector.e("clx", analyticsListener)
        if (analyticsConnectorHandle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            }
            analyticsConnectorHandle =
                inAppMessagingAnalyticsConnector.e("crash", analyticsListener)
            if (analyticsConnectorHandle != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        // A null handle here means neither origin could be registered, and the method falls
        // through to the warning at the end.
        if (analyticsConnectorHandle != null) {
            e_2.s0.h("Registered Firebase Analytics listener.")
            val variableInputRecordingEventSender = s_2(13)
            val crashlyticsAppQualitySessionsSubscriber = xc.c_2(firebaseClient)
            // Queued entries are replayed and both receivers are swapped inside one lock on
            // analyticsHandle, so no entry added meanwhile can land in the old list and be lost.
            synchronized(analyticsHandle) {
                // hand the entries queued so far to the new receiver
                for (pending in analyticsHandle.c as ArrayList<yc.a_2>) {
                    variableInputRecordingEventSender.i(pending)
                }
                analyticsListener.b = variableInputRecordingEventSender
                analyticsListener.a = crashlyticsAppQualitySessionsSubscriber
                analyticsHandle.b = variableInputRecordingEventSender
                analyticsHandle.a = crashlyticsAppQualitySessionsSubscriber
            }
            return
        }
        e_2.s0.q("Could not register Firebase Analytics listener; a listener is already registered.", null)
    }
    */



    override fun onActivityResult(result: ActivityResult) {


        val activity = owner as MyStickerPackActivity
        val activityResult = result
        if(activityResult.resultCode==Activity.RESULT_OK){
            Log.d("TAG", ":onResultCalled ")
            // The value is -1 when the extra is missing and null when there is no data; only an
            // exact 0 deletes the pack.
            val currentStickerSize=activityResult.data?.getIntExtra("currentPackSize",-1)
            activityResult.data?.getBooleanExtra("packUpdated",false)
            if(currentStickerSize!=null && currentStickerSize==0){
                Log.d("TAG", "Checkkkkkkkkkkk: 1 ")
                // An emptied pack is deleted, and the caller is told through the "updated" extra
                // before this screen closes.
                activity.getViewModel().deletePack(activity.packId.toString())
                val intent = Intent()
                intent.putExtra("updated", true)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }else{
                Log.d("TAG", "Checkkkkkkkkkkk: 2 ")

                activity.stickerAdapter?.setStickerPack(activity.stickerPack!!)
                val context = activity.binding?.imageView11?.context!!
                val glide = Glide.with(context)
                // The cover image is always taken from the first sticker; get(0) throws if the
                // list exists but is empty.
                val imageUri = activity.currentStickerPack?.stickers?.get(0)?.uri

                val data =
                   glide.load(imageUri).placeholder(R.drawable.ic_sticker_placeholder)
                       .signature(ObjectKey(System.currentTimeMillis().toString()))

                data.into(activity.binding?.imageView11!!)



            }

        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val activity = owner as PackListActivity
        // An ad that arrives after the activity is closing is released at once instead of being
        // shown.
        if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            nativeAd.destroy()
            return
        }
        var currentNativeAd = activity.nativeAdHolder
        // The previous ad is released before it is replaced, so only one ad is held at a time.
        currentNativeAd?.destroy()
        currentNativeAd = nativeAd

        activity.nativeAdHolder=currentNativeAd
        val adView = activity.layoutInflater.inflate(R.layout.admob_native_banner, null) as NativeAdView
        activity. nativeAdView=adView
        // Any failure while binding views is ignored, and the view is still added below, possibly
        // half filled.
        try {
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
            adView.setBodyView(adView.findViewById(R.id.ad_desc))
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
            adView.setIconView(adView.findViewById<View?>(R.id.ad_icon))
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser))
            (adView.getHeadlineView() as TextView).text = nativeAd.headline
            if (nativeAd.body == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE)
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE)
                (adView.getBodyView() as TextView).text = nativeAd.body
            }
            if (nativeAd.callToAction == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE)
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE)
                (adView.getCallToActionView() as TextView).text = nativeAd.callToAction
            }
            // The icon uses GONE so that it frees its space, while missing body and button text
            // use INVISIBLE and keep the layout.
            if ((nativeAd.icon == null)) adView.getIconView().setVisibility(
                View.GONE
            ) else {
                (adView.getIconView() as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                adView.getIconView().setVisibility(View.VISIBLE)
            }
            adView.setNativeAd(nativeAd)
        } catch (ignored: Exception) {
        }
        activity.binding?.mBanner?.removeAllViews()
        adView.let { activity.binding?.mBanner?.addView(it) }
        // The slide animation runs only when the activity is not finishing; the ad is made visible
        // in either case.
        if (!activity.isFinishing) {
            val slide: Transition = Slide(Gravity.BOTTOM)
            slide.addTarget(activity.binding?.mBanner)
            slide.setDuration(1000)
            TransitionManager.beginDelayedTransition(activity.binding?.rootLayout, slide)
            if (activity.binding?.mBanner?.visibility == View.GONE) {
                activity.binding?.mBanner?.visibility = View.VISIBLE
            }
        }
        activity.binding?.mBanner?.visibility = View.VISIBLE

    }
}
