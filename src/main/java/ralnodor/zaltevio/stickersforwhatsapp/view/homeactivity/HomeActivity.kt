/*
 * Runs the home screen: a two-page pager of server sticker categories and saved stickers, a
 * toolbar menu, banner, interstitial and native ads, and an in-app purchase that unlocks premium.
 * onCreate sets things up in a fixed order: view model init, toolbar font, billing manager,
 * interstitial and banner ads for non-premium users, then the pager, tab views, page listener and
 * native ads. Opening a category goes through openPacksList, which saves the category name and
 * packs list so openPacksWithAd can start the list screen later, after an interstitial. tabTarget
 * records which step showed the ad. Premium state is read from the view model under the is_Premium
 * key, and a matching purchase sets it, hides the banner, refreshes both fragments and drops the
 * interstitial.
 */
package ralnodor.zaltevio.stickersforwhatsapp.view.homeactivity

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import kotlinx.android.synthetic.main.activity_main.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import ralnodor.zaltevio.stickersforwhatsapp.R
import ralnodor.zaltevio.stickersforwhatsapp.data.repository.firebaseJsonData.Packs
import ralnodor.zaltevio.stickersforwhatsapp.inAppPurchases.BillingManager
import ralnodor.zaltevio.stickersforwhatsapp.inAppPurchases.BillingUpdatesListener
import ralnodor.zaltevio.stickersforwhatsapp.utils.ActivityCallbacks
import ralnodor.zaltevio.stickersforwhatsapp.utils.AdsCallback
import ralnodor.zaltevio.stickersforwhatsapp.utils.InterstitialAdListener
import ralnodor.zaltevio.stickersforwhatsapp.utils.RateAppDialog
import ralnodor.zaltevio.stickersforwhatsapp.view.homeactivity.adapter.HomePagerAdapter
import ralnodor.zaltevio.stickersforwhatsapp.view.homeactivity.fragment.SavedStickerFragment
import ralnodor.zaltevio.stickersforwhatsapp.view.homeactivity.fragment.ServerStickerFragment
import ralnodor.zaltevio.stickersforwhatsapp.view.serverstickerpacksactivity.StickerPacksListActivity
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.TinyDB

/**
 * The override-marked callbacks openPacksList and openPacksWithAd come from ActivityCallbacks and
 * AdsCallback, so fragments and ad listeners can drive navigation back through this activity.
 */
class HomeActivity : AppCompatActivity(), ActivityCallbacks, AdsCallback {

    companion object {
        /**
         * Runs once, when the class is initialized and before any instance is created, so vector
         * drawables from resources work in every HomeActivity.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * Resolved lazily through Koin; onCreate calls init() on it before any premium check reads
     * from it.
     */
    private val viewModel: HomeViewModel by viewModel()

    /**
     * Footer container that both banner networks add their views into; it is hidden once a premium
     * purchase goes through.
     */
    var facebookBannerLayout: RelativeLayout? = null
    /**
     * Non-null only after a load was started for a non-premium user; it is set to null after a
     * premium purchase and in onDestroy, and openPacksWithAd never reloads a null one.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Compared against requestCode in onActivityResult to pick the interstitial branch.
     */
    private val INTERSTITIAL_REQUEST_CODE = 200
    var bannerAdView: com.google.android.gms.ads.AdView? = null

    /**
     * Created in initBillingManager during onCreate and released in onDestroy; launchPurchase
     * dereferences it with !!, so it throws if setup failed.
     */
    var billingManager: BillingManager? = null
    /**
     * Filled by setupPager with item 0 as ServerStickerFragment and item 1 as
     * SavedStickerFragment; the casts in the purchase and native ad code depend on that order.
     */
    var pagerAdapter: HomePagerAdapter? = null

    /**
     * FirstTab means the ad was shown from openPacksList and the pack list still has to open;
     * SecondTab is set from onActivityResult and opens nothing.
     */
    enum class TabTarget {
        FirstTab,
        SecondTab
    }

    /**
     * lateinit, so reading it in openPacksWithAd before openPacksList or onActivityResult has
     * assigned it throws.
     */
    lateinit var tabTarget: TabTarget
    /**
     * Saved by openPacksList so openPacksWithAd can build the same intent after the ad.
     */
    private lateinit var packsList: ArrayList<Packs>
    private lateinit var packName: String

    /**
     * Shows a loaded interstitial and defers navigation by setting tabTarget; without a loaded ad
     * it starts StickerPacksListActivity at once.
     */
    override fun openPacksList(
        nameList: String,
        packsList: ArrayList<Packs>
    ) {
        // Skips all work while the activity is finishing, so no ad or activity is started from a
        // closing screen.
        if (!isFinishing) {
            // Stored before the branch so both the direct path and the deferred openPacksWithAd
            // path read the same values.
            packName = nameList
            this.packsList = packsList
            // isLoaded is false while the request is still in flight, so an early tap skips the ad
            // and opens the list directly.
            if (interstitialAd != null && interstitialAd!!.isLoaded) {
                interstitialAd!!.show()
                tabTarget = TabTarget.FirstTab
            } else {
                // Any failure building or starting the intent is swallowed, and the tap then does
                // nothing.
                try {
                    val intent =
                        Intent(this, StickerPacksListActivity::class.java)
                    val bundle = Bundle()
                    // The packs list travels as a Serializable inside a nested bundle;
                    // openPacksWithAd uses the same resource keys, so both paths deliver identical
                    // extras.
                    bundle.putSerializable(
                        getString(R.string.server_sticker_pack_list_nama),
                        packsList
                    )
                    intent.putExtra(getString(R.string.bundel_inetnt), bundle)
                    intent.putExtra(
                        getString(R.string.server_sticker_category_name),
                        nameList
                    )
                    startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Reloads a fresh interstitial for the next tap, then opens the saved category when the ad
     * came from openPacksList; the isPremium argument is not read.
     */
    override fun openPacksWithAd(isPremium: Boolean) {
        //interstitial
        if (!(viewModel!!.isPremium(getString(R.string.is_Premium))) and (interstitialAd != null))  {
            val interstitialId =  viewModel!!.getInterstitialAdId()
            val interstitial = InterstitialAd(this)
            interstitial.setAdUnitId(interstitialId)
            val adRequest2: AdRequest = AdRequest.Builder().build()
            interstitial.loadAd(adRequest2)
            // The listener gets this activity so the ad's events can reach the AdsCallback side.
            interstitial.setAdListener(InterstitialAdListener(this))
            interstitialAd = interstitial
        }

        // With tabTarget SecondTab nothing opens, so only the flow started in openPacksList ends
        // in the list screen.
        if (tabTarget === TabTarget.FirstTab) {
            try {
                val intent =
                    Intent(this, StickerPacksListActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable(getString(R.string.server_sticker_pack_list_nama), packsList)
                intent.putExtra(getString(R.string.bundel_inetnt), bundle)
                intent.putExtra(getString(R.string.server_sticker_category_name), packName)
                startActivity(intent)
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Starts the billing flow for an in-app SKU whose id is topicName.
     */
    fun launchPurchase(topicName: String) {
        billingManager!!.initiatePurchaseFlow(topicName, null, BillingClient.SkuType.INAPP)
    }

    /**
     * Delegates to the view model's record of the purchase for topicName.
     */
    fun isPremiumPurchased(topicName: String): Boolean {
        return viewModel!!.isPurchased(topicName)
    }

    /**
     * Routes three kinds of results: the interstitial request code, code 786 that starts the
     * premium purchase, and code 345 whose result extra can start the purchase.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == INTERSTITIAL_REQUEST_CODE) {
            // A cancelled result returns before any premium or ad check.
            if (resultCode == RESULT_CANCELED) {
                return
            } //user cancel
            if (resultCode == RESULT_OK) {
                try {
                    // Premium users and a missing interstitial both leave without showing
                    // anything.
                    if ((viewModel!!.isPremium(getString(R.string.is_Premium)))) {
                        return
                    }
                    if (interstitialAd == null) {
                        return
                    }
                    if (interstitialAd != null) {
                        if (interstitialAd!!.isLoaded) {
                            interstitialAd!!.show()
                            // Marking SecondTab keeps openPacksWithAd from starting the pack list
                            // after this ad.
                            tabTarget = TabTarget.SecondTab
                        }
                    }
                } catch (e: Exception) {

                }
            }
        } else {
            // Launches the purchase whenever a data intent comes back, whatever resultCode says,
            // and returns before resetState runs.
            if (requestCode == 786) {
                if (data != null) {
                    launchPurchase(getString(R.string.topic_for_in_app))
                }
                return
            }
            // inapp
            StickerPacksListActivity.resetState()
            if ((requestCode == 345) && (resultCode == RESULT_OK)) {
                if (data != null) {
                    val result = data.getStringExtra("result")
                    // contentEquals is case-sensitive, so a result of "Ok" launches the purchase
                    // while "ok" or "OK" does not.
                    if (result.contentEquals("Ok")) {
                        launchPurchase(getString(R.string.topic_for_in_app))
                    }
                } else return
            }
        }
    }

    /**
     * Back first returns to the first page; on the first page it shows the rating dialog until one
     * of two stored flags is set, and only then finishes.
     */
    override fun onBackPressed() {
        // Finishes directly when the synthetic pager view cannot be found.
        if (viewpager == null) {
            finish()
            return
        }
        if (viewpager.getCurrentItem() != 0) {
            viewpager.setCurrentItem(0)
        } else {
            // Both the ratting_bar_string flag and the is_Rated flag must be false for the dialog
            // to show; if either is true, back finishes the activity.
            if ((!TinyDB.getInstance(this).getBoolean(getString(R.string.ratting_bar_string)))
                and (!TinyDB.getInstance(this).getBoolean(getString(R.string.is_Rated)))
            ) {
                try {
                    // A failing dialog is swallowed, so in that case back does nothing on the
                    // first page.
                    RateAppDialog.show(this)
                } catch (ex: Exception) {
                }
            } else {
                finish()
            }
        }
    }

    /**
     * The ad code below depends on isPremium, so the view model must be initialized first and the
     * premium state must already be known when the screen is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        viewModel!!.init()

        //Code Of Banner Ads Facebook
        facebookBannerLayout = facebook_banner_home_activity

        //setup Toolbar
        try {
            setSupportActionBar(toolbar_home)
            // The custom font can only be set after layout, once the toolbar has created its title
            // child.
            toolbar_home.getViewTreeObserver()
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val tv = toolbar_home.getChildAt(0)
                        // Applies the asset font only when the first child is a TextView;
                        // otherwise the title keeps its default font.
                        if (tv != null && tv is TextView) {
                            val typeFace = Typeface.createFromAsset(
                                this@HomeActivity.assets,
                                "title_font.TTF"
                            )
                            tv.setTypeface(typeFace)
                        }
                        // Removes itself after the first layout pass, so the font asset is loaded
                        // only once.
                        toolbar_home.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this)
                    }
                })
        } catch (e: Exception) {
        }
        try {
            // A failure here leaves billingManager null, and later purchase calls then throw.
            initBillingManager()
        } catch (ex: Exception) {
        }

        //load interstitial ads

        try {
            // Premium users get no interstitial and no banner, and interstitialAd stays null.
            if (!viewModel!!.isPremium(getString(R.string.is_Premium))) {
                val interstitialId = viewModel!!.getInterstitialAdId()
                val interstitial = InterstitialAd(this)
                interstitial.setAdUnitId(interstitialId)
                val adRequest2: AdRequest = AdRequest.Builder().build()
                interstitial.loadAd(adRequest2)
                interstitial.setAdListener(InterstitialAdListener(this))
                interstitialAd = interstitial

                // The Facebook banner is tried first; its listener falls back to an AdMob banner
                // when it fails.
                val adView = com.facebook.ads.AdView(
                    this,
                    getString(R.string.banner_facebook),
                    AdSize.BANNER_HEIGHT_50
                )
                adView.setAdListener(object : AdListener {
                    // On a Facebook error the container is cleared and an AdMob smart banner is
                    // requested; that banner is added only when it loads.
                    override fun onError(ad: Ad, error: AdError) {
                        k.a.a_2.c.a("failed123123-" + error.a)
                        facebookBannerLayout!!.removeAllViews()
                        val adView = AdView(this@HomeActivity)
                        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER)
                        adView.setAdUnitId(getString(R.string.banner_home_footer))
                        adView.loadAd(AdRequest.Builder().build())
                        // Full width and wrap-content height, so the fallback banner fits the
                        // footer container.
                        val adParams =
                            RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                        adView.setAdListener(object : com.google.android.gms.ads.AdListener() {
                            override fun onAdLoaded() {
                                // Detaches the view from any previous parent, because addView
                                // throws for a view that already has one.
                                if (adView.getParent() != null) {
                                    (adView.getParent() as ViewGroup).removeView(adView)
                                }
                                facebookBannerLayout!!.visibility = View.VISIBLE
                                facebookBannerLayout!!.addView(adView, adParams)
                            }
                        })
                    }

                    // On success the container is shown and the Facebook view is added.
                    override fun onAdLoaded(ad: Ad) {
                        try {
                            if (facebookBannerLayout != null) {
                                facebookBannerLayout!!.visibility = View.VISIBLE
                                try {
                                    // A failed background lookup is caught on its own, so the
                                    // banner is still added.
                                    facebookBannerLayout!!.setBackgroundResource(R.drawable.facebook_bouder)
                                } catch (e: Exception) {
                                }
                                facebookBannerLayout!!.addView(adView)
                            }
                        } catch (ex: Exception) {
                        }
                    }

                    override fun onAdClicked(ad: Ad) {}
                    override fun onLoggingImpression(ad: Ad) {}
                })

                // Request an ad
                adView.loadAd()
            }
        } catch (ex: Exception) {
        }
        //Handling View Pager Code

        if (!(isFinishing)) {
            // The adapter must be set before setupWithViewPager, which creates one tab per adapter
            // page.
            setupPager(viewpager)
            tabs.setupWithViewPager(viewpager)
            // Gives each tab a custom TextView with the selection marker drawn as its bottom
            // drawable: selected for Explore and unselected for Saved.
            if (viewModel!!.isPremium(getString(R.string.is_Premium))) {
                try {
                    val view: TextView = LayoutInflater.from(applicationContext)
                        .inflate(R.layout.custom_tablayout, null) as TextView

                    view.setText("Explore")
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        getResources().getDrawable(R.drawable.selected)
                    )
                    // getTabAt returns null for a missing index, so !! throws and the catch stops
                    // the remaining tab setup.
                    tabs.getTabAt(0)!!.setCustomView(view)

                    val view2: TextView = LayoutInflater.from(applicationContext)
                        .inflate(R.layout.custom_tablayout, null) as TextView

                    view2.setText("Saved")
                    view2.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        getResources().getDrawable(R.drawable.unselected)
                    )
                    tabs.getTabAt(1)!!.setCustomView(view2)

                } catch (ex: Exception) {
                }
            } else {
                try {
                    val view: TextView = LayoutInflater.from(applicationContext)
                        .inflate(R.layout.custom_tablayout, null) as TextView

                    view.setText("Explore")
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        getResources().getDrawable(R.drawable.selected)
                    )

                    tabs.getTabAt(0)!!.setCustomView(view)
                    val view2: TextView = LayoutInflater.from(applicationContext)
                        .inflate(R.layout.custom_tablayout, null) as TextView

                    view2.setText("Saved")
                    view2.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        getResources().getDrawable(R.drawable.unselected)
                    )

                    tabs.getTabAt(1)!!.setCustomView(view2)

                    val view3: TextView = LayoutInflater.from(applicationContext)
                        .inflate(R.layout.custom_tablayout, null) as TextView

                    view3.setText("Saved")
                    view3.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        getResources().getDrawable(R.drawable.unselected)
                    )

                    tabs.getTabAt(2)!!.setCustomView(view3)
                } catch (ex: Exception) {
                }
            }
        }
        // Each page change rebuilds both tab views so the bottom drawable marks the current page.
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(i: Int) {
                // For premium users any AdMob banner held in bannerAdView is hidden on every page
                // change.
                if (viewModel!!.isPremium(getString(R.string.is_Premium))) {
                    if (bannerAdView != null) {
                        bannerAdView!!.visibility = View.GONE
                    }
                }


                // Page 0 marks Explore as selected; old custom views are cleared first so the new
                // ones take their place.
                if (i == 0) {
                    try {
                        tabs.getTabAt(0)!!.setCustomView(null)
                        tabs.getTabAt(1)!!.setCustomView(null)
                        val view: TextView = LayoutInflater.from(applicationContext)
                            .inflate(R.layout.custom_tablayout, null) as TextView
                        view.setText("Explore")
                        view.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            getResources().getDrawable(R.drawable.selected)
                        )
                        tabs.getTabAt(0)!!.setCustomView(view)

                        val view2: TextView = LayoutInflater.from(applicationContext)
                            .inflate(R.layout.custom_tablayout, null) as TextView
                        view2.setText("Saved")
                        view2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        view2.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            getResources().getDrawable(R.drawable.unselected)
                        )
                        tabs.getTabAt(1)!!.setCustomView(view2)
                    } catch (ex: Exception) {
                        // On any failure the listener returns without updating the tabs.
                        return
                    }
                }
                // Page 1 swaps the markers so Saved shows the selected drawable and Explore the
                // unselected one.
                if (i == 1) {
                    try {
                        tabs.getTabAt(0)!!.setCustomView(null)
                        tabs.getTabAt(1)!!.setCustomView(null)

                        val view: TextView = LayoutInflater.from(applicationContext)
                            .inflate(R.layout.custom_tablayout, null) as TextView
                        view.setText("Explore")
                        view.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            getResources().getDrawable(R.drawable.unselected)
                        )

                        tabs.getTabAt(0)!!.setCustomView(view)
                        val view2: TextView = LayoutInflater.from(applicationContext)
                            .inflate(R.layout.custom_tablayout, null) as TextView
                        view2.setText("Saved")
                        if (!viewModel!!.isPremium(getString(R.string.is_Premium))) {
                            view2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                        view2.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            getResources().getDrawable(R.drawable.selected)
                        )


                        tabs.getTabAt(1)!!.setCustomView(view2)
                    } catch (ex: Exception) {
                        return
                    }
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })

        //premium button

        linner_premium.setOnClickListener { launchPurchase(getString(R.string.topic_for_in_app)) }


        // Native ads load only for non-premium users; the premium branch does nothing.
        if (viewModel!!.isPremium(getString(R.string.is_Premium))) {

       } else {
            //native ads

            try {
               loadNativeAds()
            } catch (ex: Exception) {
            }

        }
    }

    /**
     * Both search callbacks return true, so queries are marked as handled without filtering
     * anything.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.list_menu, menu)
        val menuItem = menu.findItem(R.id.search)
        val searchView = menuItem.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Drops the interstitial and releases billing resources before the activity goes away.
     */
    override fun onDestroy() {
        interstitialAd = null
        if (billingManager != null) {
            // Nulling the field afterwards keeps later code from calling into a destroyed manager.
            billingManager!!.destoryObjects()
            billingManager = null
        }
        if (bannerAdView != null) {
            bannerAdView!!.destroy()
        }
        super.onDestroy()
    }

    /**
     * Share, rate and privacy open external activities; each catches its own errors and still
     * reports the item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share -> {
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.setType("text/plain")
                    shareIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "New Emoji Stickers"
                    )
                    // The shared text ends with a store link built from this app's package name.
                    val shareMessage =
                        "\nLet me recommend you New Stickers application\n\n"
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        shareMessage + "https://play.google.com/store/apps/details?id=" + this.getPackageName()
                    )
                    startActivity(Intent.createChooser(shareIntent, "choose one"))
                } catch (e: java.lang.Exception) {
                }
                true
            }
            R.id.action_rate_us -> {
                try {
                    // Opens this app's store page in whatever app handles the link.
                    val uri =
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: java.lang.Exception) {
                }
                true
            }
            R.id.action_private -> {
                try {
                    // BROWSABLE limits handling to apps that can open web links.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.data =
                        Uri.parse("https://privacy-policy.example/2019/04/blog-post.html")
                    startActivity(intent)
                } catch (ex: Exception) {
                }
                true
            }
            // The search item is consumed here, and its query behavior stays with the SearchView
            // listener.
            R.id.search ->{
                val searchToolbar = toolbar_home as Toolbar
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Pauses the AdMob banner only when bannerAdView holds one.
     */
    override fun onPause() {
        if (bannerAdView != null) {
            bannerAdView!!.pause()
        }
        super.onPause()
    }

    /**
     * Resumes the banner before the superclass resume, matching the pause order above.
     */
    override fun onResume() {
        if (bannerAdView != null) {
            bannerAdView!!.resume()
        }
        super.onResume()
    }

    /**
     * This function  Initialize BillingManager for inapp purchasing Functionality
     */
    private fun initBillingManager() {
        // Creates the billing manager with a listener that queries existing purchases after setup
        // and unlocks premium when a matching purchase arrives.
        billingManager =
            BillingManager(this, object : BillingUpdatesListener {
                override fun onBillingClientSetupFinished() {
                    try {
                        // Once the client is ready, billingManager is asked to query purchases.
                        billingManager!!.queryPurchases()
                    } catch (ex: Exception) {
                    }
                }

                override fun onConsumeFinished(
                    token: String?,
                    resultCode: Int
                ) {
                }

                // Grants premium only when the first purchase's SKU equals topic_for_in_app. For
                // example, [topic, other] handles both purchases and sets premium, while [other,
                // topic] handles neither.
                override fun onPurchasesUpdated(purchases: List<Purchase>?) {
                    if (purchases != null) {
                        if (purchases!!.size > 0) {
                            if (purchases[0].sku!!
                                    .contentEquals(getString(R.string.topic_for_in_app))
                            ) {
                                for (purchase in purchases) {
                                    billingManager!!.handlePurchase(purchase)
                                }
                                // Stores premium before the refresh calls, so the fragments read
                                // the new state when they rebuild.
                                viewModel!!.setPremium(
                                    getString(R.string.is_Premium),
                                    true
                                )

                                viewModel!!.refresh()
                                // Reattaches the view model's pages to this activity after the
                                // refresh.
                                viewModel!!.attach(viewModel!!.pages, this@HomeActivity)

                                if (facebookBannerLayout != null) {
                                    // Hides the banner container right away so no ad stays on
                                    // screen after purchase.
                                    facebookBannerLayout!!.visibility = View.GONE
                                }
                                if (pagerAdapter != null) {
                                    // Each fragment refresh is wrapped separately, so a failed
                                    // cast on one still lets the other refresh.
                                    try {
                                        (pagerAdapter!!.getItem(1) as SavedStickerFragment).refreshList()
                                    } catch (ex: java.lang.Exception) {
                                    }
                                    try {
                                        (pagerAdapter!!.getItem(0) as ServerStickerFragment).refreshList()
                                    } catch (ex: java.lang.Exception) {
                                    }
                                    // The interstitial is cleared only when pagerAdapter exists,
                                    // and openPacksWithAd then never reloads it.
                                    interstitialAd = null
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Goes back to the Explore page; the synthetic lookup returns null when the pager is not in
     * the layout.
     */
    fun resetPagerToFirstTab() {
        if (viewpager != null) viewpager.setCurrentItem(0)
    }

    /**
     * Requests one native ad and hands it to the Saved page, which is item 1 of the adapter.
     */
    private fun loadNativeAds() {
        val builder =
            AdLoader.Builder(
                this,
                getString(R.string.native_ads_id_for_saved_stickers)
            )
        // A native ad arriving after the activity starts finishing, or before the adapter exists,
        // is dropped.
        builder.forUnifiedNativeAd { unifiedNativeAd ->
            if (!isFinishing) {
                try {
                    if (pagerAdapter == null) {
                        return@forUnifiedNativeAd
                    }
                    // Item 1 must be a SavedStickerFragment; otherwise the cast throws and the ad
                    // is discarded.
                    if (pagerAdapter!!.getItem(1) != null) {
                        (pagerAdapter!!.getItem(1) as SavedStickerFragment).loadNativeAd(
                            unifiedNativeAd
                        )
                    }
                } catch (e: Exception) {
                }
            }
        }

        // Video ads start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .setAdChoicesPlacement(3)
            .build()

        builder.withNativeAdOptions(adOptions)

        // Load failures go to a listener that does nothing, so no retry happens.
        val adLoader = builder.withAdListener(NativeAdFailureListener()).build()
        // The second argument asks for a single ad.
        adLoader.loadAds(AdRequest.Builder().build(), 1)
    }

    /**
     * Builds a new adapter on each call with Explore at index 0 and Saved at index 1, and attaches
     * it to the given pager, which must be non-null.
     */
    fun setupPager(viewPager: ViewPager?) {
        pagerAdapter =
            HomePagerAdapter(
                supportFragmentManager
            )
        pagerAdapter!!.addFragment(ServerStickerFragment(), "Explore")
        pagerAdapter!!.addFragment(SavedStickerFragment(), "Saved")
        viewPager!!.adapter = pagerAdapter
        // With only two pages, a limit of 1 keeps both fragments alive when the user switches
        // between them.
        viewPager.offscreenPageLimit = 1
    }

    /**
     * Swallows native ad load failures, so the Saved page simply gets no ad.
     */
    class NativeAdFailureListener : com.google.android.gms.ads.AdListener() {
        override fun onAdFailedToLoad(errorCode: Int) {
        }
    }
}
