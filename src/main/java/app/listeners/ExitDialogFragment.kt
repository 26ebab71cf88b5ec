/*
 * Shows a bottom sheet with a native ad cached in the shared StickerViewModel's repository, and
 * closes when its tap-to-exit view is clicked. onCreateDialog builds the sheet with a custom style
 * and a BottomSheetShowListener. onCreateView inflates the binding that onViewCreated then uses to
 * fill the ad views and wire the exit click. The ad is filled only while the fragment is added and
 * not being removed, and while its activity is neither finishing nor destroyed. Without a cached
 * ad or an ad view, the ad layout stays as inflated.
 */
package app.listeners

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.ExitDialogBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.stickers.StickerViewModel
import ralnodor.zaltevio.stickersforwhatsapp.R

class ExitDialogFragment : BottomSheetDialogFragment() {

    /**
     * This is null until onCreateView sets it and is not reset here, so each access before then
     * finds nothing to bind.
     */
    private var binding: ExitDialogBinding? = null
    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so this sheet reads the
     * same repository as the activity.
     */
    private val viewModel: StickerViewModel by sharedViewModel()

    /**
     * This returns the same style that onCreateDialog passes, so both paths use one theme.
     */
    override fun getTheme() = R.style.CustomBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(), R.style.CustomBottomSheetDialog
        ).apply {
            setOnShowListener(BottomSheetShowListener(this@ExitDialogFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ExitDialogBinding.inflate(inflater, container, false)
        // The !! holds because inflate has just set the binding.
        return binding?.root!!
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        //load native ad
        fun loadNativeAd(context: Activity) {
            // A null ad or a missing ad view skips the whole fill.
            val existNativeAd = viewModel.repository.getExistNativeAd()
            val nativeAdView: NativeAdView? = binding?.nativeAdBinding?.adView

            if(nativeAdView != null && existNativeAd != null){
                try {
                    val adLayout: View = binding?.nativeAdBinding?.root!!

                    // The asset views are registered on the NativeAdView before setNativeAd is
                    // called, so the ad SDK can link its clicks and impressions to them.
                    nativeAdView.headlineView = adLayout.findViewById(R.id.ad_headline)
                    nativeAdView.callToActionView = adLayout.findViewById(R.id.ad_call_to_action)
                    nativeAdView.iconView = adLayout.findViewById(R.id.ad_icon)
                    nativeAdView.bodyView = adLayout.findViewById(R.id.adDescription)

                    (nativeAdView.headlineView as TextView).text = existNativeAd.headline
                    (nativeAdView.bodyView as TextView).text = existNativeAd.body

                    (nativeAdView.headlineView as TextView).isSelected = true

                    // INVISIBLE hides a missing call-to-action but keeps its layout space, so the
                    // other ad parts don't shift.
                    if (existNativeAd.callToAction == null) {
                        nativeAdView.callToActionView?.visibility = View.INVISIBLE
                    } else {
                        nativeAdView.callToActionView?.visibility = View.VISIBLE
                        (nativeAdView.callToActionView as TextView).text = existNativeAd.callToAction
                    }

                    // The icon follows the same rule: it is hidden but keeps its space when
                    // absent.
                    if (existNativeAd.icon == null) {
                        nativeAdView.iconView?.visibility = View.INVISIBLE
                    } else {
                        (nativeAdView.iconView as ImageView).setImageDrawable(
                            existNativeAd.icon?.drawable
                        )
                        nativeAdView.iconView?.visibility = View.VISIBLE
                    }

                    // The ad is attached only after every asset is filled, and only then is the
                    // view shown.
                    nativeAdView.setNativeAd(existNativeAd)
                    nativeAdView.visibility = View.VISIBLE
                }catch (e:Exception){
                }
            }
        }

        // These checks keep the ad fill away from a fragment or activity that is being torn down.
        if (activity != null && isAdded && !isRemoving) {
            activity?.also {
                try {
                    if(!it.isFinishing && !it.isDestroyed) {
                        loadNativeAd(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        //cancel dialog
        binding?.tapToExit?.setOnClickListener {
            // dismissAllowingStateLoss closes the sheet even after state has been saved, where
            // dismiss would throw IllegalStateException.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val MODE_INITIAL: Int = 0
    }
}
