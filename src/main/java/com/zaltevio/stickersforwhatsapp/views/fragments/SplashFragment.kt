/*
 * Runs the splash screen: it shows the logo and a loading animation, gathers ad consent through
 * the User Messaging Platform when needed, and then moves to the main screen through the host
 * MainActivity's nav controller. Several triggers lead to proceedToNextScreen: a direct call at
 * the end of onViewCreated when online, the get-started button, the animation end through
 * adLoadingDoneCallback, and fallbackRunnable, which scheduleFallbackTimer posts on the shared
 * main-thread handler. Navigation happens only while the splash is still the current destination,
 * so later triggers do nothing. Pausing cancels pending fallbacks, and resuming re-arms them
 * unless the consent loader or get-started views are still visible.
 */
package com.zaltevio.stickersforwhatsapp.views.fragments

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.zaltevio.stickersforwhatsapp.views.activities.MainActivity
import databinding.LoadingBinding
import extensions.isPremiumUser
import extensions.runSafely
import network.NetworkUtils.isNetworkAvailable as isOnline
import prefs.AppPreferences
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import network.NetworkUtils.isNetworkAvailable
import app.stickers.StickerViewModel
import ralnodor.zaltevio.stickersforwhatsapp.R

class SplashFragment : Fragment() {
    var binding: LoadingBinding? = null
    val viewModel: StickerViewModel by sharedViewModel()
    /**
     * One main-looper handler owns every fallbackRunnable post, so a single removeCallbacks on it
     * clears all pending copies, even when scheduleFallbackTimer posted the runnable twice.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set in onPause so that onResume restarts timers only after a real pause, not on the first
     * resume.
     */
    var wasPaused = false
    /**
     * Holds the consent information object, created at most once per fragment instance; when it
     * already exists, onViewCreated takes the second branch and only re-shows the form.
     */
    var consentForm: ConsentInformation? = null
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * The animation listener passes 3. For any other code, nothing happens until animationFinished
     * is true; then 2 requests the languages ad and navigates, 1 navigates unless an ad is still
     * loading with none ready, and any other code is ignored.
     */
    fun adLoadingDoneCallback(finishCallBack: Int) {
        Log.d("TAG", "adLoadingDoneCallback: ${AdCallbackState.name(finishCallBack)}")

        // 3 is sent when the splash animation has ended
        when(finishCallBack) {
            3 -> {
                // With code 3, navigation waits only when no ad has arrived yet and loading is
                // still running; in that case a later callback or the fallback timer must move on.
                if (viewModel.nativeAd != null || !viewModel.isAdLoading) {
                    viewModel.repository.getLanguagesNativeAd()
                } else {
                    return
                }
            }

            else -> {
                if (!animationFinished) {
                    return
                }
                when (finishCallBack) {
                    2 -> {
                        viewModel.repository.getLanguagesNativeAd()
                    }
                    1 -> {
                        if (viewModel.nativeAd == null && viewModel.isAdLoading) {
                            return
                        }
                    }
                    else -> return
                }
            }
        }
        scheduleNavigation()
    }

    /**
     * The fallback is cancelled in both branches, so this path replaces the timer. With a native
     * ad present, the next screen comes 2000 ms later; without one, it comes at once.
     */
    fun scheduleNavigation() {
        if (viewModel.nativeAd != null) {
            handler.removeCallbacks(fallbackRunnable)
            Handler(Looper.getMainLooper()).postDelayed({ proceedToNextScreen() }, 2000)
        } else {
            handler.removeCallbacks(fallbackRunnable)
            proceedToNextScreen()
        }
    }

    val navigateRunnable = Runnable {
        proceedToNextScreen()
    }

    /**
     * This is the runnable that the fallback timers post, and that onPause, onDestroy and
     * scheduleNavigation cancel.
     */
    val fallbackRunnable = Runnable {
        runSafely { proceedToNextScreen() }
    }

    /**
     * The flag is passed through unchanged, and it decides whether scheduleFallbackTimer takes the
     * ad-aware branch.
     */
    fun processAfterConsent(isConsentProcessed: Boolean) {
        Log.d("TAG", "processAfterConcent: ")
        if (!AppPreferences.getInstance(context).getBoolean("LanguageDisplayed")) {
            Log.d("TAG", "loadBottomNativeAdForLanguage: ")
        }
        runSafely { scheduleFallbackTimer(isConsentProcessed) }
    }

    /**
     * When the splash is the current destination, the splash-to-main action leaves it (the graph
     * pops the splash). A ClassCastException for a host that is not MainActivity is caught and
     * ignored.
     */
    fun navigateToHome(activity: Activity) {
        try {
            val navControllerForMainScreen = (activity as MainActivity).navController
            // Also true when the nav controller or its destination is null, since null differs
            // from R.id.splash_screen, so no navigation happens then.
            val isHomeScreenActive =
                navControllerForMainScreen?.currentDestination?.id != R.id.splash_screen
            if (!isHomeScreenActive) {
                val navController = (activity as MainActivity).navController
                navController?.navigate(R.id.action_splash_to_main_screen)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Set by the animation end and reset in onViewCreated; codes other than 3 in
     * adLoadingDoneCallback and the early 2 s path below depend on it.
     */
    var animationFinished = false

    /**
     * Offline gives 1000 ms, premium gives 2000 ms, and any other user gives 8000 ms. With consent
     * processed and no ad, 8000 ms is posted twice. With consent processed, the animation done and
     * an ad ready, only one 2000 ms post is made before returning. A null context makes the !!
     * throw, the catch swallows it, and no timer is posted.
     */
    fun scheduleFallbackTimer(isConsentProcessed: Boolean) {
        // The fallback delay depends on connectivity, the user state and whether the native ad is ready
        try {
            val isConnected = isNetworkAvailable(activity)
            val timerDelay = if (isConnected) {
                val isPremium = context?.isPremiumUser()!!
                if (!isPremium) {
                    if (isConsentProcessed) {
                        if (animationFinished && viewModel.nativeAd != null) {
                            handler.postDelayed(fallbackRunnable, 2000)
                            return
                        }
                        if (viewModel.nativeAd == null) {
                            handler.postDelayed(fallbackRunnable, 8000)
                        } else {
                            handler.postDelayed(fallbackRunnable, 2000)
                        }
                    }
                    8000L
                } else 2000L
            } else 1000L

            handler.postDelayed(fallbackRunnable, timerDelay)
        } catch (e: Exception) {
        }
    }

    /**
     * Nothing happens once the host is gone or finishing. Both branches end in navigateToHome, and
     * the first also asks for the languages native ad while the LanguageDisplayed flag is unset.
     */
    fun proceedToNextScreen() {
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            if (!AppPreferences.getInstance(context).getBoolean("LanguageDisplayed")) {
                viewModel.repository.getLanguagesNativeAd()
                this@SplashFragment.activity?.let { navigateToHome(it) }
            } else {
                this@SplashFragment.activity?.let { navigateToHome(it) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LoadingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()

        // Pending fallbacks were already removed in onPause; they are removed again here before
        // deciding whether to re-arm.
        if(wasPaused) {
            wasPaused = false
            handler.removeCallbacks(fallbackRunnable)

            // Check if we're still showing the get-started layout or the consent loader
            val isConsentShowing = binding?.layoutGetStarted?.visibility == View.VISIBLE
            val isLoadingVisible = binding?.concentLoading?.visibility == View.VISIBLE

            // If either of them is visible, don't restart timers
            if (isConsentShowing || isLoadingVisible) {
                return
            }

            val isInterstitialRemainings = viewModel.repository.isInterstitialShowing()

            // With an interstitial still up, a 500 ms fallback is armed and navigation is also
            // tried at once.
            if(isInterstitialRemainings) {
                handler.postDelayed(fallbackRunnable, 500)
                proceedToNextScreen()
            } else {
                scheduleFallbackTimer(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.splashLogo?.let {
            context?.let { ctx ->
                Glide.with(ctx)
                    .load(R.drawable.splash_icon_final)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.centerCropTransform())
                    .into(it)
            }
        }

        // A returning user who has already consented skips both the consent loader and the
        // get-started layout.
        if (AppPreferences.getInstance(context).getBoolean("FirstTimeDisplayedNew")
            && AppPreferences.getInstance(context).getBoolean("consentuser")) {
            binding?.concentLoading?.visibility = View.GONE
            binding?.layoutGetStarted?.visibility = View.GONE
            processAfterConsent(false)
        } else {
            val isOnline = isNetworkAvailable(context)
            if (isOnline) {
                // A user who has not consented yet gets the UMP flow; a consented user who has not
                // passed first launch sees the get-started layout instead.
                if (!AppPreferences.getInstance(context).getBoolean("consentuser")) {
                    activity?.let {
                        try {
                            if (consentForm == null) {
                                val params = ConsentRequestParameters.Builder()
                                    .setAdMobAppId(getString(R.string.Admob_App_Id))
                                    .setTagForUnderAgeOfConsent(false)
                                    .build()
                                consentForm = UserMessagingPlatform.getConsentInformation(it)
                                consentForm!!.consentStatus
                                Log.e("abc", "abc-43 " + (consentForm!!.consentStatus == 2))
                                // On a successful update the form is shown if required; after it
                                // closes, consent is stored when ads may be requested, and the
                                // flow goes on with true. On an update failure the flow goes on
                                // with false.
                                consentForm?.requestConsentInfoUpdate(it, params, {
                                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(it) {
                                        if (consentForm?.canRequestAds() == true) {
                                            AppPreferences.getInstance(context)
                                                .putBoolean("consentuser", true)
                                        }
                                        processAfterConsent(true)
                                    }
                                }, {
                                    processAfterConsent(false)
                                })
                                // This check runs right after the asynchronous request starts, so
                                // it reflects consent from an earlier session. When it passes,
                                // processAfterConsent can run here and again in the callback.
                                if (consentForm?.canRequestAds()!!) {
                                    Log.e("TAG", "showGDPRScreen: 345343434  ")
                                    AppPreferences.getInstance(context)
                                        .putBoolean("consentuser", true)
                                    processAfterConsent(false)
                                }
                            } else {
                                Log.e("TAG", "showGDPRScreen: 43343343443  ")
                                runSafely {
                                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(it) { }
                                }
                                if (consentForm?.canRequestAds()!!) {
                                    AppPreferences.getInstance(context)
                                        .putBoolean("consentuser", true)
                                    processAfterConsent(true)
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                } else {
                    binding?.concentLoading?.visibility = View.GONE
                    binding?.layoutGetStarted?.visibility = View.VISIBLE
                    processAfterConsent(false)
                }

            } else {
                // Offline, consent is skipped and only the fallback timer is armed.
                processAfterConsent(false)
            }
        }

        binding?.apply {
            val linkInDefaultState = resources.getString(R.string.agree_policy_link)
            // The flags overload of fromHtml exists only from API 24; older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView110.text = Html.fromHtml(linkInDefaultState, Html.FROM_HTML_MODE_LEGACY)
            } else {
                textView110.text = Html.fromHtml(linkInDefaultState)
            }
            // Without LinkMovementMethod, the links in the policy text would not respond to taps.
            textView110.movementMethod = LinkMovementMethod.getInstance()
            btnGetStarted.setOnClickListener {
                layoutGetStarted.visibility = View.GONE
                proceedToNextScreen()
            }
        }

        // The ad state starts from "no ad" on each view creation, so ad checks in the timers and
        // callbacks reflect only ads that arrive after this point.
        viewModel.nativeAd = null
        viewModel.repository.setExistNativeAd(null)

        if (activity != null) {
            (activity as MainActivity).supportActionBar?.hide()
        }
        try {
            Log.d("TAG", "hideKeyboardCalled: ")
            val imm = view.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
        }

        animationFinished = false
        binding?.loadingAnimationSplash?.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                Log.e("Animation:", "start")
            }

            override fun onAnimationEnd(animation: Animator) {
                animationFinished = true
                adLoadingDoneCallback(3)
            }

            override fun onAnimationCancel(animation: Animator) {
                Log.e("Animation:", "cancel")
            }

            override fun onAnimationRepeat(animation: Animator) {
                Log.e("Animation:", "repeat")
            }
        })

        val textViewBump = viewLifecycleOwner
        // Registered with the view lifecycle owner, so the callback is removed when the view is
        // destroyed; back closes the whole activity instead of popping the splash.
        val callbackBump = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        }
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(textViewBump, callbackBump)
        // The !! checks throw when there is no activity, and the catch then lets the rest of the
        // setup continue.
        try {
            // A second launcher start on top of an existing task just closes this copy
            if (!activity?.isTaskRoot!! && activity?.intent != null && activity?.intent?.hasCategory(
                    Intent.CATEGORY_LAUNCHER
                )!! && Intent.ACTION_MAIN == activity?.intent?.action
            ) {

                activity?.finish()
                return
            }
        } catch (_: Exception) {
        }
        // Online, navigation is tried at once, and any later trigger finds the splash no longer
        // current. Offline, only the appRestart flag is cleared, and the 1000 ms fallback armed
        // earlier handles navigation.
        if (!isOnline(activity)) {
            AppPreferences.getInstance(context).putBoolean("appRestart", false)
        } else {
            proceedToNextScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        wasPaused = true
        // Always remove callbacks when pausing
        handler.removeCallbacks(fallbackRunnable)
        super.onPause()
    }

    override fun onDestroy() {
        // This stops a pending fallback from calling proceedToNextScreen after the fragment is
        // destroyed.
        handler.removeCallbacks(fallbackRunnable)
        super.onDestroy()
    }

}
