/*
 * Sets up the application process: attachBaseContext runs a_2.b and starts Koin with
 * AppModuleDefinition so dependencies exist before any component starts. onCreate then initializes
 * the Mobile Ads SDK, several other libraries and billing, each in its own try block. Billing
 * results come back through a listener that queries purchases and records premium status in
 * TinyDB.
 */
package ralnodor.zaltevio.stickersforwhatsapp

import android.annotation.SuppressLint
import android.content.Context
import app.di.koin.modules.AppModuleDefinition
import com.facebook.ads.internal.ed
import com.facebook.ads.internal.gg
import com.google.android.gms.ads.MobileAds
import e.a.o.y0
import e.s.a_2
import e.s.b_2
import e.u.u
import f.a.a.a.j_2
import f.c.f_2
import org.koin.android.ext.android.startKoin
import org.koin.dsl.module.module
import ralnodor.zaltevio.stickersforwhatsapp.inAppPurchases.BillingManager
import ralnodor.zaltevio.stickersforwhatsapp.inAppPurchases.BillingUpdatesListener
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.TinyDB

class AppDelegate : b_2() {

    var billingManager: BillingManager? = null
        private set

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        a_2.b(this)

        // Koin modules
        startKoin(this, listOf(module(definition = AppModuleDefinition)))
    }

    @SuppressLint("WrongConstant")
    override fun onCreate() {
        super.onCreate()


        // Every init step swallows its own exception, so one failing library never stops the later
        // steps or crashes startup.
        try {
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, getString(R.string.admob_app_id))
        } catch (e: Exception) {
        }


        try {
            ((u.a() as gg).j() as ed).a(this)
        } catch (e: Exception) {
        }

        try {
            val builder = f_2.b_2()
            builder.e = true
            val config = f_2(builder, null)
            f.c.n.a_2.f_3.a(this, config)
            f.c.n.b_2.a()
        } catch (e: Exception) {
        }

        try {
            y0.a = true
        } catch (e: Exception) {
        }

        try {
            setupBillingManager()
        } catch (e: Exception) {
        }
    }


    /**
     * The setup callback reads billingManager with !!, so it depends on this assignment having
     * finished first.
     */
    fun setupBillingManager() {
        billingManager = BillingManager(this, object : BillingUpdatesListener {
            override fun onBillingClientSetupFinished() {
                billingManager!!.queryPurchases()
            }

            // Only purchases[0] is checked, and a null or empty list writes nothing; a match with
            // the in-app topic string sets the premium flag to true, which this class never
            // clears.
            override fun onPurchasesUpdated(purchases: List<j_2>?) {
                if (purchases != null && purchases.size > 0) {
                    val subId = purchases[0].a()
                    if (subId!!.contentEquals(getString(R.string.topic_for_in_app))) {
                        TinyDB.getInstance(applicationContext).putBoolean(
                            getString(R.string.is_Premium), true
                        )
                    }
                }
            }

            override fun onConsumeFinished(token: String, result: Int) {

            }
        })
    }
}
