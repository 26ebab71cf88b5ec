/*
 * Runs the splash screen. It shows the policy-agreement text as HTML with tappable links. It then
 * asks the view model for the premium and privacy-consent states and reacts to each value it
 * observes. Non-premium users get an interstitial ad loaded. If consent was already given, the
 * agreement views are hidden and DelayedHomeLaunch is posted after 3 seconds; otherwise the accept
 * card is shown. onPause and onResume share wasPaused and consentAccepted, so that returning here
 * after consent shows a loaded ad or opens HomeActivity.
 */
package ralnodor.zaltevio.stickersforwhatsapp.view.splash

import a.a.a.a.ActivityCallbacks
import a.a.a.a.InterstitialAdListener
import a.a.a.f.d.AcceptClickListener
import a.a.a.f.d.DelayedHomeLaunch
import a.a.a.f.d.SplashViewModel
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import b.a.a.e.b_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.notifications.firebase.services.MessagingService
import e.a.k.l
import e.o.p
import i.g0.f.f_2
import kotlinx.android.synthetic.main.activity_splash.*
import ralnodor.zaltevio.stickersforwhatsapp.R
import ralnodor.zaltevio.stickersforwhatsapp.view.homeactivity.HomeActivity

class SplashActivity : l(), ActivityCallbacks {
    /**
     * Set only in onPause, so the first onResume after creation never shows the ad or leaves the
     * screen.
     */
    private var wasPaused: Boolean = false
    /**
     * Becomes true only when the observed privacy value is true, and it is never reset.
     */
    var consentAccepted: Boolean = false
    /**
     * Stays null for premium users and after onDestroy.
     */
    var interstitialAd: InterstitialAd? = null
    private val viewModel: SplashViewModel by f_2.a(this, SplashViewModel::class, null, null, null, b_2.a)
    /**
     * Cleared in onPause; nothing here sets it back to true.
     */
    var isActive = true
        private set

    override fun navigateToHome(showAd: Boolean){
        // Stops a second call from starting HomeActivity again once finish() has run; showAd has
        // no effect here.
        if (!isFinishing) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val source = resources.getString(R.string.agree_policy_link)
        // The two-argument Html.fromHtml exists only from API 24, so older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            check_splish.text = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            check_splish.text = Html.fromHtml(source)
        }
        // Without a movement method, links in the text do not respond to taps.
        check_splish.movementMethod = LinkMovementMethod.getInstance()


        try {
            // Any exception from registration is ignored and setup goes on.
            MessagingService.registerNotification(this@SplashActivity)
        }catch (e: Exception){}

        try {
            viewModel.checkPremium(getString(R.string.is_Premium))
            viewModel.viewpremiuObserver().a(this, p {

                // The observed value is cast to Boolean; false means not premium, so the ad is
                // loaded.
                if (!(it as Boolean)) {
                    val interId = getString(R.string.interstitial_full_screen_for_suplish)
                    interstitialAd = InterstitialAd(this).apply {
                        adUnitId = interId
                        loadAd(AdRequest.Builder().build())
                        adListener = InterstitialAdListener(this@SplashActivity)
                    }
                }
            })
        } catch (e: Exception) {
        }

        viewModel.checkPrivacy(getString(R.string.privacy_check))
        viewModel.privacyPolicy().a(this, p {
            // Comparing with true treats null as no consent, so the accept card is shown.
            if (it == true) {
                consentAccepted = true
                linner_agg_box.visibility = View.GONE
                card_accept_buttom.visibility = View.GONE
                Handler().postDelayed(DelayedHomeLaunch(this), 3000)
            } else {
                linner_agg_box.visibility = View.VISIBLE
                card_accept_buttom.visibility = View.VISIBLE
                card_accept_buttom.setOnClickListener(AcceptClickListener(this))
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        interstitialAd = null
    }

    override fun onPause() {
        isActive = false
        wasPaused = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Coming back after consent: show the loaded ad, otherwise go on to the home screen
        if (wasPaused && consentAccepted) {
            // Local copy lets the nullable property be smart-cast before the isLoaded check.
            val ad = interstitialAd
            if (ad != null && ad.isLoaded) {
                ad.show()
            } else if (!isFinishing) {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
        }
    }
}
