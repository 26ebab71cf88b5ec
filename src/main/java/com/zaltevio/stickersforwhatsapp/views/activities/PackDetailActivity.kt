/*
 * Shows the detail screen for one sticker pack and runs its ads. The pack is described by JSON
 * passed in the launching intent. onCreate decodes that description, fills in the title, size and
 * counters, then picks one of three loaders: animated, offline or remote. Each loader first looks
 * the pack up in StickerBook and passes a found pack to showStickerPack; otherwise it builds or
 * downloads the pack on a coroutine of the activity's own Main-based scope, which onDestroy
 * cancels. onActivityResult handles request code 200, and helpers read text files, copy files and
 * write a 96 by 96 WebP tray icon.
 */
package com.zaltevio.stickersforwhatsapp.views.activities

import app.ui.adapters.PackDetailAdapter
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Slide
import android.transition.TransitionManager
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelLazy
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack
import databinding.ActivityPackDetailBinding
import app.editor.ActionClickListener as DismissClickListener
import globals.AppGlobals
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.WhitelistCheck
import base.BaseActivity
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.listeners.StickerActionClickListener as AddPackClickListener
import app.listeners.DialogDismissClickListener as HomeClickListener
import listeners.ShareClickListener
import app.listeners.MiscClickListener as StoreClickListener
import app.logging.Logger
import ads.CallbackAdapter as NativeAdLoadedListener
import network.NetworkUtils
import app.core2.CallbackAdapter as PacksListObserver
import app.packdetail.FullScreenAdCallback
import app.packdetail.animatedPackInit
import app.packdetail.AdLoadCallback
import app.packdetail.NativeAdStatusLogger
import app.packdetail.OfflinePackInitializer
import app.packdetail.DownloadProgressCallback
import app.packdetail.PackDownloadCoroutine
import app.packdetail.AppInitializer
import app.packdetail.ViewClickListener as StickerPreviewClickListener
import prefs.AppPreferences
import app.stickers.listeners.DialogClickListener as RateUsClickListener
import app.stickers.StickerPackLoader
import app.stickers.OfflineStickerItem
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory
import org.koin.android.ext.android.getDefaultScope
import ralnodor.zaltevio.stickersforwhatsapp.R

/**
 * The activity is its own CoroutineScope, so every bare launch call below runs in scopeHolder's
 * context. It also passes itself as the PackDetailAdapter listener when setting up the sticker
 * grid.
 */
class PackDetailActivity() : BaseActivity(), CoroutineScope, PackDetailAdapter.Listener {

    /**
     * Pairs a plain Job with the Main dispatcher. A launch with no dispatcher therefore runs on
     * the UI thread, and cancel() in onDestroy stops every coroutine started from this activity.
     */
    private val scopeHolder = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Koin-backed ViewModelLazy: the view model is created on first access and kept in this
     * activity's viewModelStore. The Koin scope in koinScope is itself lazy and is resolved only
     * when the factory runs, so viewModel must not be touched before the activity is attached.
     */
    val viewModel: StickerPackLoader by lazy { getDefaultScope() }.let { koinScope ->
        ViewModelLazy(
            StickerPackLoader::class,
            { viewModelStore },
            { DefaultViewModelFactory(koinScope.value, ViewModelParameter(StickerPackLoader::class, null, null, null, viewModelStore, null)) }
        )
    }

    private var mHandler: android.os.Handler

    init {
        mHandler = Handler(Looper.getMainLooper())
    }

    val stickerAdapter = PackDetailAdapter();
    /**
     * Filled from the parsed item's categoryId in onCreate, then passed with downloadCounter to
     * viewModel.getLikes and repository.updateDownloadCounterForPack.
     */
    @JvmField var likesCounter: Int? = 0
    /**
     * Filled from the parsed item's rank in onCreate and always passed as the second argument next
     * to likesCounter.
     */
    @JvmField var downloadCounter: Int? = 0
    val scopeJob = CenterInside()

    /**
     * Set by showStickerPack; isPackLoaded is also set to true by the animated and offline loaders
     * before their background build starts.
     */
    @JvmField var pack: StickerPack? = null
    var isPackLoaded: Boolean = false
    @JvmField var binding: ActivityPackDetailBinding? = null
    var animatedSticker: Boolean = false
    var offlinePack: Boolean = false
    /**
     * Holds a NativeAd that onDestroy destroys; nothing in this class assigns it.
     */
    var sharedState: NativeAd? = null
    var nativeAdView: NativeAdView? = null
    /**
     * True while a back press is waiting for the interstitial to close, so that dismissing the ad
     * or failing to show it finishes the activity. onDestroy resets it to false.
     */
    var adClosed: Boolean = false;
    @JvmField
    var permissionDialog: AlertDialog? = null

    /**
     * Backs the CoroutineScope interface with scopeHolder, so launch and cancel on this activity
     * act on that one Job.
     */
    override val coroutineContext: CoroutineContext
        get() = scopeHolder.coroutineContext

    /**
     * Fills the screen from a ready StickerPack: stores it, marks the pack loaded, shows
     * totalDownloads on the likes button, and does the rest in a Main coroutine. That rest covers
     * the size label, the preview images, the sticker grid and the state of the add button.
     */
    fun showStickerPack(stickerPack: StickerPack?) {
        try {
            Logger.log("totalDownloads ${stickerPack?.totalDownloads}")
            pack = stickerPack
            isPackLoaded = true
            binding?.mBtnLikes?.text = stickerPack?.totalDownloads.toString()

            // Size text depends on the pack kind, and animated wins over offline. A pack with both
            // flags set shows "2 MB"; only remote packs show their own totalSize.
            launch(Dispatchers.Main) {
                if (animatedSticker) {
                    binding?.mSizeOfPack?.text = "2 MB"
                } else if (offlinePack) {
                    binding?.mSizeOfPack?.text = "400 kb"
                } else {
                    binding?.mSizeOfPack?.text = stickerPack?.totalSize.toString()
                }

                showWithSlide(binding?.mSizeOfPack!!)
                binding?.tvProgress?.visibility = View.GONE
                binding?.progressView?.visibility = View.GONE

                // Takes the first sticker as the preview, so the pack is expected to hold at least
                // one sticker. A sticker with a uri loads from that uri; otherwise its
                // imageFileName is handed to Glide.
                val ff = stickerPack?.stickers?.get(0)
                val firstStickerRequest = if (ff?.uri != null) {
                    Glide.with(this@PackDetailActivity).load(ff.uri)
                        .placeholder(R.drawable.ic_sticker_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                } else {
                    Glide.with(this@PackDetailActivity).load(ff?.imageFileName)
                        .placeholder(R.drawable.ic_sticker_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                }
                firstStickerRequest.into(binding?.imageView11!!)

                // Targets the same imageView11 as the first-sticker request. Glide clears the
                // earlier request on a view when a new one starts, so the tray image is what stays
                // displayed.
                Glide.with(this@PackDetailActivity).load(stickerPack?.trayImageUri)
                    .placeholder(R.drawable.ic_sticker_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding?.imageView11!!)

                // An unchecked cast: the pack's sticker list must really be an ArrayList, or a
                // ClassCastException is thrown here.
                val arr = stickerPack?.stickers as ArrayList<Sticker>

                stickerAdapter.setupTransition(
                    this@PackDetailActivity,
                    arr,
                    binding?.constraintLayout10!!,
                    binding?.constraintLayout3!!,
                    stickerPack?.name,
                    stickerPack!!.publisher,
                    this@PackDetailActivity,
                    binding?.stickerDetailsExpandedSticker
                )
                // A pack already known to the whitelist check only gets the "added" label.
                // Otherwise the button shows the add text and a rounded background, and an
                // interstitial may be preloaded.
                if (WhitelistCheck.isWhitelisted(
                        this@PackDetailActivity,
                        stickerPack.identifier
                    )
                ) {
                    binding?.mAddToWhatsapp?.text = getString(R.string.txt_added)
                } else {
                    // Preloads only when the ad settings ask for it and no interstitial is already
                    // held in AppGlobals, so repeated visits do not stack loads.
                    if (viewModel.addToWhatsAppAd.toShow && AppGlobals.interstitialAd == null) {
                        showInterstitialAd(getString(R.string.Admob_Add_To_WA_Interstial_Id))
                    }
                    binding?.mAddToWhatsapp?.text = getString(R.string.add_to_whatsapp)
                    binding?.mAddToWhatsappContainer?.background = getDrawable(R.drawable.btn_shape_rounded_addtowts)
                }

                showWithSlide(binding?.mAddToWhatsappContainer!!)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Loads an interstitial for the given unit id unless the default shared preferences hold
     * isPremium = true; a missing key counts as false. The load result goes to AdLoadCallback, and
     * exceptions from starting the load are swallowed.
     */
    fun showInterstitialAd(adUnitId: String) {
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isPremium", false)) {
            try {
                InterstitialAd.load(this, adUnitId, AdRequest.Builder().build(), AdLoadCallback())
            } catch (e: Exception) {
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 is handled; any other code just reaches the super call above.
        if (requestCode == 200) {
            when (resultCode) {
                // On success the button changes to "added". The download counter is updated only
                // when likesCounterEnable is on, and any interstitial held in AppGlobals is shown
                // with FullScreenAdCallback attached first.
                Activity.RESULT_OK -> {
                    binding?.mAddToWhatsapp?.text = getString(R.string.txt_added)
                    if (viewModel.repository.getAdSettings().likesCounterEnable) {
                        viewModel.repository.updateDownloadCounterForPack(
                            likesCounter,
                            downloadCounter
                        )
                    }
                    try {
                        AppGlobals.interstitialAd?.setFullScreenContentCallback(FullScreenAdCallback(this@PackDetailActivity))
                        AppGlobals.interstitialAd?.show(this@PackDetailActivity)
                    } catch (x: Exception) {

                    }
                }

                // A cancel only reacts when the result intent carries a validation_error string.
                // Errors containing "Permission Denial", matched ignoring case, open a dialog; any
                // other error is only logged.
                Activity.RESULT_CANCELED -> {
                    if (data != null) {
                        val validationError: String? = data.getStringExtra("validation_error");
                        if (validationError != null) {
                            if (validationError.contains(
                                    "Permission Denial", true
                                )
                            ) {
                                try {
                                    val builder = AlertDialog.Builder(this);
                                    var dialogView = layoutInflater.inflate(
                                        R.layout.alert_dialog_permission_denial_whatsapp,
                                        null
                                    )!!;
                                    builder.setView(dialogView)
                                    permissionDialog = builder.create()
                                    permissionDialog?.setCanceledOnTouchOutside(false);
                                    if (permissionDialog != null) {
                                        // The dialog is shown only while the activity is not
                                        // finishing, but its window is still sized and styled
                                        // afterwards because the window exists once create() has
                                        // run.
                                        if (!isFinishing) {
                                            permissionDialog?.show();
                                        }
                                        var displayMetrics = resources.displayMetrics;
                                        // Width is 85 percent of the screen: on a 1080 px wide
                                        // display, 1080 * 0.85 = 918.0, so toInt() gives 918.
                                        var dialogWindowWidth =
                                            (displayMetrics.widthPixels * 0.85).toInt();
                                        var layoutParams: WindowManager.LayoutParams =
                                            permissionDialog?.getWindow()
                                                ?.getAttributes()!!;
                                        layoutParams.width = dialogWindowWidth;
                                        // Overrides the false set just after create(), so a touch
                                        // outside this dialog does dismiss it.
                                        permissionDialog?.setCanceledOnTouchOutside(true);
                                        permissionDialog?.getWindow()?.setAttributes(layoutParams);
                                        var dialogWindow: Window =
                                            permissionDialog?.getWindow()!!
                                        dialogWindow.setGravity(Gravity.CENTER);
                                        // A transparent window background lets the inflated
                                        // layout's own shape show as the dialog frame.
                                        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                                        Objects.requireNonNull(scopeJob, "Argument must not be null")
                                        val stickerImageView =
                                            dialogView.findViewById<ImageView>(R.id.sticker_details_expanded_sticker)
                                        stickerImageView?.visibility = View.VISIBLE
                                        dialogView.findViewById<AppCompatButton>(R.id.dlBtnCancel)
                                            ?.setOnClickListener(DismissClickListener(this, 2))
                                        dialogView.findViewById<AppCompatButton>(R.id.dlBtnDownload)
                                            ?.setOnClickListener(StoreClickListener(this, 2))
                                        dialogView.findViewById<AppCompatButton>(R.id.dlBtnShare)
                                            ?.setOnClickListener(ShareClickListener(this, 1))
                                        dialogView.findViewById<ImageView>(R.id.sticker_details_expanded_sticker)
                                            ?.setOnClickListener(StickerPreviewClickListener(this, 0))
                                    }
                                } catch (e: Exception) {
                                    Logger.log("DialogExvption " + e.message)
                                }
                            } else {
                                Log.e("TAG", "Validation failed:$validationError");
                            }
                        }
                    }

                }

            }
        }
    }


    /**
     * When an interstitial is held in AppGlobals, back shows it and defers finishing to its
     * callback; otherwise back behaves normally. If anything throws, the default back action runs
     * anyway.
     */
    override fun onBackPressed() {
        try {
            if (AppGlobals.interstitialAd != null) {
                adClosed = true;
                AppGlobals.interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {

                    // Clears the shared interstitial so the next screen loads a fresh one, then
                    // finishes only if adClosed is still true.
                    override fun onAdDismissedFullScreenContent() {
                        Logger.log("CalledonAdClosed")
                        AppGlobals.interstitialAd = null;
                        if (adClosed) {
                            finish();
                        }
                    }

                    override fun onAdImpression() {
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d("TAG", "onAdDismissedFullScreenContent4: ")
                    }

                    // A failed show is treated like a dismissal: the global ad is dropped and the
                    // activity finishes, so the user is never stuck on this screen.
                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        AppGlobals.interstitialAd = null;
                        if (adClosed) {
                            finish();
                        }
                    }

                })

                AppGlobals.interstitialAd?.show(this);
            } else {
                adClosed = false;
                super.onBackPressed()
            }
        } catch (e: Exception) {
            super.onBackPressed();
            adClosed = true;
        }
    }


    /**
     * Order matters here: the locale is applied before inflating so strings resolve in the chosen
     * language, and the binding must exist before any loader touches views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInitializer.setAppLocale(this)
        binding = ActivityPackDetailBinding.inflate(this.layoutInflater)
        setContentView(binding!!.root)
        supportActionBar?.title = getString(R.string.txt_sticker_set_info)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()

        // The native ad is requested only with a network connection and when the
        // Sticker_Detail_NativeAd setting has toShow on. Loaded ads go to the
        // NativeAdLoadedListener, and load status goes to NativeAdStatusLogger.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (viewModel.repository.getAdSettings().Sticker_Detail_NativeAd.toShow) {
                val childLoader = getString(R.string.Admob_Sticker_Detail_NativeAd_Id)
                val builder = AdLoader.Builder(this, childLoader)
                builder.withNativeAdOptions(NativeAdOptions.Builder().build())
                builder.forNativeAd(NativeAdLoadedListener(this, 2))
                val videoOptions = VideoOptions.Builder().build()
                builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                builder.withAdListener(NativeAdStatusLogger())
                val adLoader = builder.build()
                MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(listOf("B3EEABB8EE11C2BE770B684D95219ECB")).build())
                val adRequest = AdRequest.Builder().build()
                adLoader.loadAd(adRequest)
            }
        }

        binding?.constraintLayout10?.height!!
        binding?.constraintLayout3?.height!!
        // The sticker grid is four columns wide and uses the stickerAdapter that showStickerPack
        // and loadRemote later fill through setupTransition.
        binding?.mListPacksStickers?.layoutManager = GridLayoutManager(this, 4)
        binding?.mListPacksStickers?.adapter = stickerAdapter


        StickerBook.init(this)

        // The launching intent must carry extras. With none, the !! on the boolean reads below
        // throws before any loader runs. A missing boolean key reads as false.
        val mJson = intent.extras?.getString("mJson")
        animatedSticker = intent.extras?.getBoolean("animated_sticker")!!
        offlinePack = intent.extras?.getBoolean("isOfflinePack")!!
        // Gson turns the mJson extra into an OfflineStickerItem; a null mJson gives a null item,
        // which the safe calls below turn into null labels.
        val mDetails = com.google.gson.Gson().fromJson(mJson, OfflineStickerItem::class.java)

        binding?.mTitleOfPack?.text = mDetails?.pack?.sticker_pack_name;
        binding?.mSizeOfPack?.text = mDetails?.pack?.sticker_pack_size
        binding?.mBtnLikes?.text = mDetails?.pack?.downloads.toString()

        likesCounter = mDetails?.categoryId
        downloadCounter = mDetails?.rank

        // Animated takes priority: only a non-animated pack is checked for the offline flag, and
        // everything else goes through the remote download path.
        if (animatedSticker) {
            loadAnimated(mDetails)
        } else {
            if (offlinePack) {
                loadOffline(mDetails)
            } else {
                loadRemote(mDetails)
            }
        }


        // The callback replaces the likes text set a few lines above with the value returned for
        // this counter pair.
        viewModel.getLikes(likesCounter, downloadCounter) {
            binding?.mBtnLikes?.text = it
        }
        binding?.mHome?.setOnClickListener(HomeClickListener(this, 3))
        binding?.mAddToWhatsappContainer?.setOnClickListener(AddPackClickListener(this, 4))
        binding?.mRateUs?.setOnClickListener(RateUsClickListener(this, 2))
    }


    /**
     * Shows an animated pack already held by StickerBook under its pack name. Otherwise it reveals
     * the size view, hides the progress views and builds the pack on the IO dispatcher through
     * animatedPackInit with the fixed "2 MB" size. A null pack name throws at the !! and is
     * swallowed, leaving the screen unfilled.
     */
    private fun loadAnimated(mDetails: OfflineStickerItem?) {
        try {
            val identifier = mDetails?.pack?.sticker_pack_name!!
            val foundPack = StickerBook.getStickerPackById(identifier)
            if (foundPack != null) {
                showStickerPack(foundPack)
            } else {
                val publisher = mDetails!!.pack?.publisher
                showWithSlide(binding?.mSizeOfPack!!)
                binding?.tvProgress?.visibility = View.GONE
                binding?.progressView?.visibility = View.GONE

                isPackLoaded = true
                launch(
                    Dispatchers.IO,
                    block = { animatedPackInit(this, identifier, this@PackDetailActivity, true, publisher, "2 MB", 0L) }
                )
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Same flow as loadAnimated, but the pack is built on the IO dispatcher by
     * OfflinePackInitializer with the fixed "400 kb" size.
     */
    private fun loadOffline(mDetails: OfflineStickerItem?) {

        try {
            val identifier = mDetails?.pack?.sticker_pack_name!!
            val foundPack = StickerBook.getStickerPackById(identifier)

            if (foundPack != null) {
                showStickerPack(foundPack)
            } else {
                val publisher = mDetails!!.pack?.publisher
                showWithSlide(binding?.mSizeOfPack!!)
                binding?.tvProgress?.visibility = View.GONE
                binding?.progressView?.visibility = View.GONE


                isPackLoaded = true
                launch(
                    Dispatchers.IO,
                    block = { OfflinePackInitializer(identifier, this@PackDetailActivity, false, publisher, "400 kb", 0L).initialize(this) }
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Remote packs are stored in StickerBook under "category-name". With CategoryName "Love" and
     * pack name "Cute Cats" the id is "Love-Cute Cats". On a miss, the grid shows placeholder
     * stickers built from the pack's URLs while the real pack downloads.
     */
    private fun loadRemote(mDetails: OfflineStickerItem?) {
        Log.d("TAG", "populateDataCheck1: $animatedSticker")
        Log.d("TAG", "populateDataCheck1: $offlinePack")
        // Observes the repository's packs list with this activity as lifecycle owner, so updates
        // stop when it is destroyed.
        viewModel.repository.getPacks_list().observe(this, PacksListObserver(this))

        // The zip URL becomes the download identifier; a null URL becomes the text "null" through
        // toString.
        val identifier = mDetails?.pack?.sticker_pack_zip_url.toString()
        val CategoryName = intent.extras?.getString("CategoryName")

        val stickerBookFindId = CategoryName + "-" + mDetails?.pack?.sticker_pack_name

        val stickerPackPublisher = mDetails?.pack?.publisher
        try {
            val foundPack = StickerBook.getStickerPackById(stickerBookFindId)
            if (foundPack != null) {
                showStickerPack(foundPack)
            } else {
                Logger.log("mySP.stickers " + mDetails!!.pack?.animated_sticker)

                val NewStickers = ArrayList<Sticker>()
                // Every placeholder sticker shares the same image file name
                val imageFileName = 1.toString()

                // Builds one placeholder per URL in the parsed pack. Each gets the shared file
                // name, the parsed Uri and the same fixed pair of emoji. A pack with no sticker
                // list throws at the !! and is swallowed by the catch.
                for (index in mDetails.pack?.stickers?.indices!!) {
                    NewStickers.add(
                        Sticker(
                            imageFileName,
                            Uri.parse(mDetails.pack?.stickers?.get(index)),
                            arrayListOf("\uD83D\uDC91", "\uD83D\uDE0D")
                        )
                    )
                }

                stickerAdapter.setupTransition(
                    this,
                    NewStickers,
                    binding?.constraintLayout10!!,
                    binding?.constraintLayout3!!,
                    stickerBookFindId,
                    stickerPackPublisher,
                    this,
                    binding?.stickerDetailsExpandedSticker
                )

                // Spaces in both names become hyphens for the download call only, so "Cute Cats"
                // is passed as "Cute-Cats". The StickerBook id above keeps the spaces.
                val stickerPackNameWithoutSpace =
                    mDetails.pack?.sticker_pack_name?.replace(" ", "-");
                val CategoryNameWithoutSpace = CategoryName?.replace(" ", "-");


                // Downloads only with a network connection, and reports through
                // PackDownloadCoroutine and DownloadProgressCallback. Offline, the
                // constraintLayout10 section is hidden and a long toast is shown instead.
                if (NetworkUtils.isNetworkAvailable(this))
                    viewModel.downloadStickerPack(
                        this,
                        identifier,
                        stickerPackNameWithoutSpace,
                        CategoryNameWithoutSpace,
                        PackDownloadCoroutine(
                            stickerBookFindId,
                            this,
                            mDetails
                        ),
                        DownloadProgressCallback(this)
                    )
                else {
                    binding?.constraintLayout10?.visibility = View.GONE
                    Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show()
                }

            }
        } catch (e: Exception) {

        }
    }


    /**
     * Cancels the activity scope, so pending loader coroutines stop at their next suspension
     * point, then releases any stored native ad. Errors during cleanup are swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            adClosed = false;
            cancel()
            sharedState?.destroy()
        } catch (e: Exception) {

        }
    }

    /**
     * Returns the text between the first underscore and the last character, read as an integer:
     * "pack_12x" gives "12", which is 12. Without an underscore the start is 0, so "123" gives 12.
     * Any parse or range failure returns 0.
     */
    fun parsePackNumber(packInfoPath: String): Int {
        try {
            val num = packInfoPath.substring(
                packInfoPath.indexOf('_') + 1, packInfoPath.lastIndex
            )

            return Integer.parseInt(num)
        } catch (e: Exception) {
            return 0

        }
    }

    /**
     * Does nothing once the activity is finishing. beginDelayedTransition records the current
     * state, so the visibility change must come after it for the 1000 ms slide from the bottom to
     * animate.
     */
    fun showWithSlide(it: View) {
        if (!isFinishing) {
            val slide = Slide(Gravity.BOTTOM);
            slide.addTarget(it);
            slide.duration = 1000;

            TransitionManager.beginDelayedTransition(binding?.rootLayout, slide);
            it.visibility = View.VISIBLE;
        }
    }

    /**
     * Concatenates every line of the file with line breaks removed. A missing or unreadable file
     * is logged and gives the empty result, because ret is assigned only after the whole read
     * succeeds. The stream is closed in finally either way.
     */
    fun readFileText(path: String): String {
        var `fin`: FileInputStream? = null
        var ret = "";

        try {
            `fin` = FileInputStream(path);
            var inputStreamReader = InputStreamReader(fin);
            val br = BufferedReader(inputStreamReader);
            var sb: StringBuilder = StringBuilder();
            while (true) {
                val line = br.readLine();
                if (line == null)
                    break;
                sb.append(line);
            }

            ret = sb.toString();
        } catch (e: FileNotFoundException) {
            Log.e("login activity", "File not found: " + e.toString());
        } catch (e: IOException) {
            Log.e("login activity", "Can not read file: " + e.toString());
        } finally {
            try {
                `fin`?.close();
            } catch (e: IOException) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Copies file to dest and returns dest whatever happens. copyTo does not overwrite, so an
     * existing dest throws FileAlreadyExistsException, which is swallowed. The media scan then
     * never runs.
     */
    fun copyAndScanFile(activity: Activity, file: File, dest: File): File {
        try {
            file.copyTo(dest);

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                // Up to Android 10 the copy is announced through the media scanner broadcast
                val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val contentUri = Uri.fromFile(dest)

                scanFileIntent.setData(contentUri)

                activity.sendBroadcast(scanFileIntent)
            }
            return dest;


        } catch (e: Exception) {

        }
        return dest;

    }

    /**
     * Writes a 96 by 96 WebP at quality 100 to my_tray_icon.webp in the cache directory, deleting
     * any earlier copy first. The destination is returned even if decoding or writing failed, so
     * callers should check that it exists.
     */
    fun saveTrayIcon(activity: Activity, file: File): File {
        var destination = File("")
        try {
            destination = File(cacheDir, "my_tray_icon.webp")

            if (destination.exists())
                destination.delete();
            destination = File(cacheDir, "my_tray_icon.webp");

            // A decode failure inside loadScaledBitmap is caught by the outer catch, so nothing is
            // written and the scan below is skipped.
            val bit = loadScaledBitmap(Uri.fromFile(file))
            try {
                val out = FileOutputStream(destination)
                bit?.compress(
                    Bitmap.CompressFormat.WEBP,
                    100,
                    out
                )

                out.flush()
                out.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }


            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                // Up to Android 10 the new file is announced through the media scanner broadcast
                val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val contentUri = Uri.fromFile(destination)

                scanFileIntent.setData(contentUri)

                activity.sendBroadcast(scanFileIntent)
            }

        } catch (s: Exception) {
            Logger.log("ScopeStorage Exception msg ${s.message}")

        }

        return destination;
    }

    /**
     * Reads the image twice. The first pass decodes bounds only; the second decodes with the
     * chosen inSampleSize. The result is then scaled to exactly 96 by 96, ignoring aspect ratio.
     * If the second decode returns null, the !! throws.
     */
    @Throws(FileNotFoundException::class)
    fun loadScaledBitmap(uri: Uri?): Bitmap? {
        val options = BitmapFactory.Options().apply {
            this.inJustDecodeBounds = true
        }
        BitmapFactory.decodeStream(this.contentResolver?.openInputStream(uri!!), null, options)
        var imageHeight = options.outHeight
        var imageWidught = options.outWidth
        var scaleFactor = 1
        // Double the sample size while both halved sides stay at least 100 px
        while (true) {
            // An 800 by 600 image halves to 400 by 300 (factor 2), then 200 by 150 (factor 4). It
            // stops there because 150 / 2 = 75 is under 100, so it is decoded at about 200 by 150.
            // Failed bounds give -1 sides and keep the factor at 1.
            if ((imageWidught / 2) < 100 || (imageHeight / 2) < 100) {
                break
            }
            imageWidught /= 2
            imageHeight /= 2
            scaleFactor *= 2
        }
        val options2 = BitmapFactory.Options().apply {
            this.inSampleSize = scaleFactor
        }
        val bitmap: Bitmap =
            BitmapFactory.decodeStream(this.contentResolver?.openInputStream(uri!!), null, options2)!!

        return Bitmap.createScaledBitmap(bitmap, 96, 96, true)
    }

    /**
     * The rate-us item is hidden once the isAlreadyRated preference is set; onResume and the rate
     * action call invalidateOptionsMenu so this runs again.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.pack_detail, menu)
        if (AppPreferences.getInstance(this).getBoolean("isAlreadyRated")) {
            val btnRateUs = menu.findItem(R.id.BtnRateUs)
            btnRateUs.isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow goes through onBackPressed, so it also shows a pending interstitial
            // before leaving.
            android.R.id.home -> onBackPressed()
            R.id.BtnRateUs -> {
                try {
                    // The rated flag is stored before opening the store listing. The item
                    // therefore hides even when no activity can open the link, since that
                    // exception is swallowed.
                    AppPreferences.getInstance(this).putBoolean("isAlreadyRated", true)
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (x: Exception) {

                }
                invalidateOptionsMenu()
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Rebuilds the menu on every return to the screen so the rate-us item matches the preference,
     * even when it was changed on another screen.
     */
    override fun onResume() {
        invalidateOptionsMenu()
        super.onResume()
    }

    companion object {
        const val ZERO = 0
    }
}
