/*
 * Lists the sticker packs of one server category passed in through the launching intent, and runs
 * ads and an in-app premium purchase around that list. onCreate reads the packs and category name
 * from the intent, binds them to a vertical RecyclerView through PacksAdapter, and starts billing.
 * For non-premium users it also loads a Facebook banner that falls back to a Google Mobile Ads
 * banner on error, plus a Google interstitial. A premium flag kept in TinyDB decides whether ads
 * load; a matching purchase sets it, re-binds the list and hides the banner.
 */
package ralnodor.zaltevio.stickersforwhatsapp.view.serverstickerpacksactivity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.Purchase
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import kotlinx.android.synthetic.main.activity_sticker_packs_list.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import ralnodor.zaltevio.stickersforwhatsapp.R
import ralnodor.zaltevio.stickersforwhatsapp.base.ActivityCallbacks
import ralnodor.zaltevio.stickersforwhatsapp.base.InterstitialAdListener
import ralnodor.zaltevio.stickersforwhatsapp.base.PacksAdapter
import ralnodor.zaltevio.stickersforwhatsapp.data.repository.firebaseJsonData.Packs
import ralnodor.zaltevio.stickersforwhatsapp.inAppPurchases.BillingManager
import ralnodor.zaltevio.stickersforwhatsapp.inAppPurchases.BillingUpdatesListener
import ralnodor.zaltevio.stickersforwhatsapp.view.serverstickerpacksactivity.holders.ServerStickerPackHolder
import ralnodor.zaltevio.stickersforwhatsapp.view.stickerpackdetails.StickerPackDetailsActivity
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.TinyDB

class StickerPacksListActivity : AppCompatActivity(), ActivityCallbacks {

    companion object {
        /**
         * This is the request code for a screen that returns a "result" extra; when it comes back
         * with "Ok", onActivityResult launches the premium purchase.
         */
        val requestCode = 345
        fun getRequestCodeConstant()= requestCode
    }
    /**
     * The adapter and pack list are kept as fields so the billing callback and onResume can
     * re-bind the same list and category.
     */
    private var adapter: PacksAdapter<Packs, ServerStickerPackHolder>? = null
    private var stickerPacks: ArrayList<Packs>? = null
    private val viewModel: ServerStickerViewModel by viewModel()
    private var billingManager: BillingManager? = null
    /**
     * This is set only for non-premium users in onCreate, and shown from onActivityResult after a
     * pack is added.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * This is the container for whichever banner loads; it is hidden once a non-empty purchase
     * list arrives.
     */
    private var bannerLayout: RelativeLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sticker_packs_list)
        setSupportActionBar(toolbar_server_list)
        bannerLayout = findViewById(R.id.facebook_banner_save_detail)

        try {
            toolbar_server_list.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val toolbarChildTxtViews =
                        toolbar_server_list.getChildAt(0).takeIf { it is TextView }
                    toolbarChildTxtViews?.let {
                        (it as TextView).typeface =
                            Typeface.createFromAsset(assets, "adapter_text.ttf")
                    }
                    toolbar_server_list.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }


            })
            // The title comes from the same intent extra that the adapter gets as the category
            // name; any failure here, including a missing action bar, is ignored.
            supportActionBar!!.title = intent.getStringExtra(getString(R.string.server_sticker_category_name))
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        } catch (ex: Exception) {
        }

        val bundle = intent.getBundleExtra(getString(R.string.bundel_inetnt))
        // The intent must carry a bundle holding a serializable ArrayList<Packs>; a missing bundle
        // throws here.
        stickerPacks = bundle.getSerializable(getString(R.string.server_sticker_pack_list_nama)) as ArrayList<Packs>

        adapter = PacksAdapter<Packs, ServerStickerPackHolder>(
            R.layout.layout_server_stickers_packs,
            ServerStickerPackHolder::class.java
        )

        val linearLayoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL,
            false
        )
        rv_server_stickerpack.layoutManager = linearLayoutManager
        rv_server_stickerpack.adapter = adapter
        // Null entries are removed in place before binding. apply returns the iterator itself, so
        // run executes whenever stickerPacks is non-null, even if the list ends up empty.
        stickerPacks?.iterator()?.apply {
            while (hasNext()) {
                if (next() == null)
                    remove()
            }
        }
            ?.run {
                adapter!!.setItems(
                    stickerPacks!!, intent.getStringExtra(
                        getString(R.string.server_sticker_category_name)
                    )
                )
            }

        // If building the billing client throws, the error is ignored and billingManager stays
        // null.
        try {
            setupBillingManager()
        } catch (ex: Exception) {
        }
        try {
            // Premium users skip every ad. The flag is read once here, so a purchase made later in
            // this session only hides the banner through the billing callback.
            if (!TinyDB.getInstance(this).getBoolean(getString(R.string.is_Premium))) {
                val adView =
                    AdView(this, getString(R.string.banner_facebook), AdSize.BANNER_HEIGHT_50)
                adView.setAdListener(object : com.facebook.ads.AdListener {
                    override fun onLoggingImpression(ad: Ad) {
                    }

                    // The banner container is made visible only when a banner actually loads.
                    override fun onAdLoaded(ad: Ad) {
                        try {
                            bannerLayout!!.visibility = View.VISIBLE
                            try {
                                bannerLayout!!.setBackgroundResource(R.drawable.facebook_bouder)
                            } catch (e: Exception) {
                            }

                            bannerLayout!!.addView(adView)
                        } catch (e: Exception) {
                        }
                    }

                    override fun onAdClicked(ad: Ad) {
                    }

                    // On a Facebook banner error, the container is cleared and a Google
                    // SMART_BANNER is requested instead; it is added only after it loads.
                    override fun onError(ad: Ad, adError: AdError) {
                        Timber.v("failed123123-${adError.errorCode}")
                        bannerLayout!!.removeAllViews()
                        val mAdViewotherAd = com.google.android.gms.ads.AdView(this@StickerPacksListActivity)
                        mAdViewotherAd.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER)
                        mAdViewotherAd.adUnitId = getString(R.string.banner_home_footer)
                        val adRequest = AdRequest.Builder().build()
                        mAdViewotherAd.loadAd(adRequest)
                        var params = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT)

                        mAdViewotherAd.adListener = object : com.google.android.gms.ads.AdListener() {

                            override fun onAdLoaded() {
                                // Detaching from any earlier parent first avoids the exception
                                // Android throws when a view that already has a parent is added to
                                // another.
                                if (mAdViewotherAd.getParent() != null) {
                                    (mAdViewotherAd.getParent() as ViewGroup).removeView(mAdViewotherAd);
                                }
                                bannerLayout!!.visibility = View.VISIBLE
                                bannerLayout!!.addView(mAdViewotherAd, params)
                            }
                        }
                    }
                })
                adView.loadAd()
            }
        } catch (ex: Exception) {
        }

        // The interstitial is loaded up front so it can be shown at once when a pack is added;
        // InterstitialAdListener gets this activity as its callback target.
        if (!TinyDB.getInstance(this).getBoolean(getString(R.string.is_Premium))) {
            val mInterstitialAd = InterstitialAd(this)
            val adRequest = AdRequest.Builder().build()
            val AddIntestialId = getString(R.string.interstitial_full_screen)
            mInterstitialAd.adUnitId = AddIntestialId

            mInterstitialAd.loadAd(adRequest)
            mInterstitialAd.adListener = InterstitialAdListener(this)
            interstitialAd = mInterstitialAd
        }
    }

    override fun onDestroy() {
        interstitialAd = null
        super.onDestroy()

    }

    /**
     * This screen shows no loading state, so the ActivityCallbacks hook does nothing.
     */
    override fun setLoadingVisible(visible: Boolean) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true
        when (item.itemId) {
            android.R.id.home -> {
                // Up behaves like Back, so the back stack decides where the user lands.
                onBackPressed()
            }
            else -> result = super.onOptionsItemSelected(item)

        }
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Companion prefix is needed because the parameter of the same name shadows the
        // constant.
        if (requestCode == Companion.requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                // The returned intent must carry a "result" extra, because the value is assigned
                // to a non-null String.
                val result: String = data.getStringExtra("result")
                if (result.contentEquals("Ok")) {
                    launchPurchase(getString(R.string.topic_for_in_app))
                }

            }
        } else {
            // After a pack is added with RESULT_OK, non-premium users see the interstitial if it
            // has finished loading; otherwise nothing happens.
            if (requestCode == StickerPackDetailsActivity.getAddStickerPackRequestCode()
                && resultCode != RESULT_CANCELED && resultCode == RESULT_OK
            ) {
                try {
                    if (!TinyDB.getInstance(this).getBoolean(getString(R.string.is_Premium))) {
                        if (interstitialAd != null) {
                            interstitialAd?.let {
                                if (it.isLoaded)
                                    it.show()
                            }
                        }
                    }
                } catch (ex: Exception) {
                }

            }
        }
    }

    private fun setupBillingManager() {
        billingManager = BillingManager(this, object : BillingUpdatesListener {
            override fun onConsumeFinished(token: String?, result: Int) {

            }

            override fun onBillingClientSetupFinished() {
                // Once the billing client is set up, existing purchases are queried.
                billingManager!!.queryPurchases()
            }

            override fun onPurchasesUpdated(purchases: MutableList<Purchase>?) {
                if (purchases != null && purchases.size > 0) {
                    // Only the first purchase's SKU is compared with the premium product id. When
                    // it matches, every purchase in the list is handled and the premium flag is
                    // stored.
                    if (purchases.get(0).sku
                            .contentEquals(getString(R.string.topic_for_in_app))
                    ) {
                        purchases.forEach {
                            billingManager!!.handlePurchase(it)
                        }
                        TinyDB.getInstance(this@StickerPacksListActivity)
                            .putBoolean(getString(R.string.is_Premium), true)

                        // The list is re-bound with the same packs and category after the flag is
                        // written.
                        if (adapter != null && stickerPacks != null && (intent.getStringExtra(getString(R.string.server_sticker_category_name))) != null) {
                            adapter!!.setItems(
                                stickerPacks!!, intent.getStringExtra(
                                    getString(R.string.server_sticker_category_name)
                                )
                            )
                        }
                    }

                    // The banner is hidden for any non-empty purchase list, even when the first
                    // SKU does not match the premium product.
                    bannerLayout?.let { it.visibility = View.GONE }

                }
            }
        })
    }

    fun isPurchased(string: String): Boolean {
        // Purchase state here comes from the view model, not from billingManager or TinyDB.
        return viewModel.isPurchased(string)


    }

    fun launchPurchase(Vendorid: String?) {
        // Starts an in-app product purchase for the given id; it needs setupBillingManager to have
        // built billingManager.
        billingManager!!.initiatePurchaseFlow(Vendorid, null, "inapp")
    }


    override fun onResume() {
        super.onResume()
        // On every resume, including the first one right after onCreate, null entries are stripped
        // again and the list is re-bound to the adapter.
        if (adapter != null && stickerPacks != null && (intent.getStringExtra(getString(R.string.server_sticker_category_name))) != null) {
            stickerPacks?.iterator()?.apply {
                while (hasNext()) {
                    if (next() == null)
                        remove()
                }
            }
            ?.run {
                adapter!!.setItems(
                    stickerPacks!!, intent.getStringExtra(
                        getString(R.string.server_sticker_category_name)
                    )
                )
            }
        }

    }

    override fun onPause() {
        super.onPause()
    }


}
