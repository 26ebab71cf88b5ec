/*
 * Shows one sticker pack that arrives as JSON in the launching intent, and offers to add it to the
 * messaging app. onCreate picks one of three paths: a stored pack is loaded through the view
 * model; a pack already downloading is resumed and polled every 500 ms; any other pack is
 * downloaded as a zip, extracted, built into a StickerPack and saved. Each path ends by rebuilding
 * stickerAdapter from view-model LiveData and swapping the progress layout for the add layout.
 * PackDownloadStore keys running downloads by pack id, so reopening the screen reattaches to the
 * download instead of starting it again. Each resume runs a background whitelist check that
 * toggles the add button.
 */
package ralnodor.zaltevio.stickersforwhatsapp.view.serverstickerpackdetailactivity

import ralnodor.zaltevio.stickersforwhatsapp.utils.ActivityCallbacks
import ralnodor.zaltevio.stickersforwhatsapp.utils.AdsCallback
import ralnodor.zaltevio.stickersforwhatsapp.utils.InterstitialAdListener
import ralnodor.zaltevio.stickersforwhatsapp.utils.PackDownloadRequest
import ralnodor.zaltevio.stickersforwhatsapp.utils.PackDownloadStore
import ralnodor.zaltevio.stickersforwhatsapp.utils.ZipExtractor
import ralnodor.zaltevio.stickersforwhatsapp.view.adapter.StickerPackAdapter
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import ralnodor.zaltevio.stickersforwhatsapp.R
import ralnodor.zaltevio.stickersforwhatsapp.data.repository.firebaseJsonData.JsonEmojiResponce
import ralnodor.zaltevio.stickersforwhatsapp.data.repository.firebaseJsonData.Packs
import ralnodor.zaltevio.stickersforwhatsapp.utils.BottomFadingRecyclerView
import ralnodor.zaltevio.stickersforwhatsapp.view.HowToUseApplicationActivity
import ralnodor.zaltevio.stickersforwhatsapp.view.stickerpackdetails.StickerPackDetailsActivity
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.DataArchiver
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.StickerPack
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.TinyDB
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.WhitelistCheck

class ServerStickerPackDetailActivity : AppCompatActivity(), ActivityCallbacks, AdsCallback {
    var packIconView: ImageView? = null
    private var addedLayout: LinearLayout? = null
    var packs: Packs? = null
    private var downloadManager: PRDownloaderConfig? = null
    var handler: Handler? = null
    /**
     * Set only in the branch where a download for this pack is already running; it reposts itself
     * through handler until that download ends.
     */
    lateinit var runnable: Runnable
    var progressAnimation: SpinKitView? = null
    private var interstitialAd: InterstitialAd? = null
    var facebookBannerLayout: RelativeLayout? = null
    var stickerList: RecyclerView? = null
    private var layoutManager: GridLayoutManager? = null
    var stickerAdapter: StickerPackAdapter? = null
    /**
     * Mirrors layoutManager's span count so updateSpanCount can skip redundant changes; it starts
     * at 0 while the manager is built with 1 span, so the first layout pass always applies the
     * computed value.
     */
    private var spanCount: Int = 0
    var toolbar: Toolbar? = null
    var addButton: View? = null
    private var packDetailText: TextView? = null
    private var packNameView: TextView? = null
    private var publisherNameView: TextView? = null
    private var howToUseView: TextView? = null
    var addStickerLayout: CoordinatorLayout? = null
    var alreadyAddedText: View? = null
    var divider: View? = null
    var prepressView: TextView? = null
    var prepressLayout: RelativeLayout? = null
    /**
     * Id returned by PRDownloader.start for a download this instance began. It is reset to 0 when
     * that download completes, and onBackPressed pauses the download only while the value is
     * nonzero.
     */
    var downloadId = 0
    /**
     * Created anew in every onResume and cancelled in onPause, so at most one whitelist check from
     * this instance is meant to be pending at a time.
     */
    private var whitelistTask: WhitelistCheckTask? = null

    /**
     * Injected lazily through Koin's viewModel delegate; the instance survives configuration
     * changes, so its LiveData can be observed again after recreation.
     */
    val viewModel: ServerStickerDetailViewModel by viewModel()

    /**
     * Changes the grid's column count and redraws every cell. It returns early when the count is
     * unchanged or negative, or when the layout manager or adapter is not ready yet, so calls made
     * before PackObserver has built an adapter have no effect.
     */
    fun updateSpanCount(newSpanCount: Int) {
        try {
            if (spanCount == newSpanCount || layoutManager == null || newSpanCount < 0 || stickerAdapter == null) {
                return
            }

            layoutManager!!.spanCount = newSpanCount
            spanCount = newSpanCount
            // A span change alters the width of every cell, so all items are rebound instead of
            // only the changed ones.
            stickerAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {

        }

    }

    /**
     * Runs on every global layout of stickerList, so the column count follows the list width after
     * rotation or resizing. Example: a width of 1080 px with a sticker size dimension of 270 px
     * gives 1080 / 270 = 4 columns.
     */
    private val layoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            try {
                if (stickerList == null) {
                    return@OnGlobalLayoutListener
                }
                val width = stickerList!!.width
                val context = stickerList!!.context
                val padding = context.resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_size)

                updateSpanCount(width / padding)
            } catch (e: Exception) {
                Timber.e(e.toString())
            }
        }

    /**
     * Shows the divider only after the list has scrolled away from its top, so the divider marks
     * content hidden under the header.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        private fun updateDividerVisibility(recyclerView: RecyclerView?) {
            if (recyclerView == null || divider == null) {
                return
            }
            val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
            // An offset of 0 means the first row is fully at the top; any positive offset means
            // rows have scrolled beneath the divider.
            val visibility = if (verticalScrollOffset > 0) View.VISIBLE else View.INVISIBLE
            divider!!.visibility = visibility
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateDividerVisibility(recyclerView)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            updateDividerVisibility(recyclerView)
        }
    }


    /**
     * LiveData observer that rebuilds the grid adapter from a StickerPack. A kind of 0 (used for a
     * pack already stored) builds the adapter with a final argument of 1 and also reloads the tray
     * icon. Any other kind (used for the server preview) builds it with 0 and leaves the icon as
     * loaded from pack_icon. owner must be this activity, because it is cast directly.
     */
    class PackObserver(private val kind: Int, private val owner: Any) : Observer<Any> {
        override fun onChanged(res: Any?) {
            if (kind != 0) {
                val photo = res as StickerPack
                val activity = owner as ServerStickerPackDetailActivity
                activity.stickerAdapter = StickerPackAdapter(
                    activity.layoutInflater,
                    R.drawable.sticker_error,
                    activity.resources
                        .getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                    activity.resources
                        .getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),
                    photo, 0
                )
                activity.stickerList!!.adapter = activity.stickerAdapter
                return
            }
            val photo = res as StickerPack
            val activity = owner as ServerStickerPackDetailActivity
            activity.stickerAdapter = StickerPackAdapter(
                activity.layoutInflater,
                R.drawable.sticker_error,
                activity.resources
                    .getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                activity.resources
                    .getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),
                photo, 1
            )
            activity.stickerList!!.adapter = activity.stickerAdapter
            try {
                // The old drawable is cleared first so the previous icon does not stay visible
                // while Glide loads the tray image from the pack's URI.
                activity.packIconView!!.setImageDrawable(null)
                Glide.with(activity)
                    .load(photo.trayImageUri).diskCacheStrategy(
                        DiskCacheStrategy.DATA
                    ).into(activity.packIconView!!)
            } catch (e: Exception) {

            }
        }

    }

    /**
     * Handles the result of the add-pack intent started with request code 200 by the add button. 0
     * and -1 are Android's RESULT_CANCELED and RESULT_OK. Only a successful add shows the
     * interstitial, and only for non-premium users.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        StickerPackDetailsActivity.ADD_PACK
        if (requestCode == 200) {
            if (resultCode == 0) {
                return
            }
            if (resultCode == -1) {
                try {
                    val tinyDB = TinyDB.getInstance(this)
                    val isPremium = tinyDB.getBoolean(getString(R.string.is_Premium))
                    // interstitialAd is assigned only by applyInterstitial from the add button's
                    // click handler, so this stays null unless that handler prepared an ad before
                    // the add intent was launched.
                    if (!isPremium && interstitialAd != null) {
                        // The ad started loading just before the add intent was launched; if it
                        // has not finished loading by the time the result returns, nothing is
                        // shown.
                        if (interstitialAd!!.isLoaded) {
                            interstitialAd!!.show()
                        }
                    }
                } catch (e: Exception) {
                }

            }
        }
    }

    /**
     * Pauses rather than cancels the download and leaves its entry in PackDownloadStore, so
     * reopening this pack takes the resume-and-poll branch of onCreate.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (downloadId != 0) {
            PRDownloader.pause(downloadId)
        }
        // Stops the 500 ms poll so it does not keep running against this finishing activity.
        handler?.let {
            if (runnable != null) {
                it.removeCallbacks(runnable)
            }
        }
    }

    override fun onLoginStateChanged(isLoggedIn: Boolean) {

    }


    /**
     * Sets up the whole screen. View lookups and intent parsing must come first, because the ad
     * listeners, download callbacks and observers set up later all read these fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_sticker_pack_detail)

        howToUseView = findViewById(R.id.how_to_use)
        packIconView = findViewById(R.id.ic_pack_icon)

        addedLayout = findViewById(R.id.linner_for_added)

        addButton = findViewById<FrameLayout>(R.id.add_to_whatsapp_button)
        alreadyAddedText = findViewById<TextView>(R.id.already_added_text)
        packDetailText = findViewById(R.id.tv_sticker_pack_detail)
        prepressView = findViewById(R.id.tv_prepress)
        prepressLayout = findViewById(R.id.rv_pregreee)
        addStickerLayout = findViewById(R.id.cr_add_sticker_pack)
        publisherNameView = findViewById(R.id.tv_publshar_name)
        packNameView = findViewById(R.id.tv_pack_name)
        progressAnimation = findViewById(R.id.progress_animation_home)
        facebookBannerLayout = findViewById(R.id.facebook_banner_server_detail)

        val jsonObject = intent.getStringExtra(getString(R.string.server_sticker_pack_name))
        val obj = object : TypeToken<Packs>() {}
        // The intent extra holds the pack serialised with Gson; later code dereferences packs with
        // !!, so the extra is required.
        packs = Gson().fromJson<Any>(jsonObject, obj.type) as Packs
        // Starts with one column; layoutListener replaces this with width divided by sticker size
        // on the first layout pass.
        layoutManager = GridLayoutManager(this, 1)
        stickerList = findViewById<BottomFadingRecyclerView>(R.id.sticker_list)
        stickerList!!.layoutManager = layoutManager

        // Both timeouts are 30000 ms. The config is passed to PRDownloader.initialize before any
        // download is started further down.
        val build = PRDownloaderConfig.newBuilder()
            .setReadTimeout(30000)
            .setConnectTimeout(30000)
        downloadManager = build.build()
        PRDownloader.initialize(applicationContext, downloadManager)

        try {
            val isPremium = TinyDB.getInstance(this).getBoolean(getString(R.string.is_Premium))
            // Premium users get no banner. Others get a Facebook banner first, and the Google
            // banner is only a fallback inside its onError.
            if (!isPremium) {
                val adView = AdView(this, getString(R.string.banner_facebook), AdSize.BANNER_HEIGHT_50)

                adView.setAdListener(object : AdListener {
                    override fun onError(ad: Ad, adError: AdError) {
                        val s = "failed123123-" + adError.errorCode

                        Timber.e(s)
                        val relUnity = facebookBannerLayout!!
                        // Clears anything already in the container before the fallback banner is
                        // prepared, so the two banners never show together.
                        relUnity.removeAllViews()
                        val mAdView = com.google.android.gms.ads.AdView(this@ServerStickerPackDetailActivity)
                        mAdView.adSize = com.google.android.gms.ads.AdSize.SMART_BANNER
                        mAdView.adUnitId = getString(R.string.banner_home_footer)
                        mAdView.loadAd(AdRequest.Builder().build())


                        val mParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        // The Google banner is attached only once it has loaded, so a failed load
                        // leaves the container empty and untouched.
                        mAdView.adListener = object : com.google.android.gms.ads.AdListener() {
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                val adContainer = mAdView.parent

                                // Detaches the view from any previous parent first, because
                                // addView throws if the view already has one; this matters if
                                // onAdLoaded fires more than once.
                                if (adContainer != null) {
                                    (adContainer as ViewGroup).removeView(mAdView)
                                }
                                val relUnity = facebookBannerLayout!!
                                relUnity.visibility = View.VISIBLE
                                facebookBannerLayout!!.addView(mAdView, mParams)
                            }
                        }
                    }

                    override fun onAdClicked(ad: Ad) {
                    }

                    override fun onLoggingImpression(ad: Ad) {

                    }

                    // On a successful Facebook load the container is made visible, given its
                    // border background and receives the banner view.
                    override fun onAdLoaded(ad: Ad) {
                        try {
                            val relUnity = facebookBannerLayout
                            if (relUnity != null) {
                                relUnity.visibility = View.VISIBLE
                                try {
                                    relUnity.setBackgroundResource(R.drawable.facebook_bouder)
                                } catch (e: Exception) {
                                }
                                relUnity.addView(adView)
                            }

                        } catch (e: Exception) {

                        }
                    }

                })
                adView.loadAd()
            }
        } catch (e: Exception) {

        }
        try {
            stickerList!!.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            stickerList!!.addOnScrollListener(scrollListener)
            Glide.with(this).load(packs!!.pack_icon)
                .diskCacheStrategy(DiskCacheStrategy.DATA).into(packIconView!!)

        } catch (e: Exception) {

        }

        // Name and publisher are copied only when present, so a missing field keeps whatever text
        // the layout defines.
        packs.let {
            if (packs!!.pack_name != null) {
                packNameView!!.text = packs!!.pack_name
            }
        }

        packs.let {
            if (packs!!.publisher != null) {
                publisherNameView!!.text = packs!!.publisher
            }
        }

        try {
            toolbar = findViewById(R.id.toolbar_server_detail)
            setSupportActionBar(toolbar)
            // The toolbar's first child is expected to be the title TextView once the bar has laid
            // out; its typeface is replaced with the bundled asset font.
            toolbar!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {
                    // Set the custom font on the toolbar's first child if it is the title
                    val view = toolbar!!.getChildAt(0)
                    if (view != null && view is TextView) {
                        view.typeface =
                            Typeface.createFromAsset(
                                this@ServerStickerPackDetailActivity.assets,
                                "adapter_text.ttf"
                            )
                    }
                    // Only needed once
                    toolbar!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                supportActionBar!!.setDisplayShowHomeEnabled(true)
            }
        } catch (e: Exception) {

        }

        // Chooses the path: a pack already on the device is shown straight from local data, and
        // any other pack goes through the download flow.
        val b = viewModel.isPackDownloaded(packs!!.pack_id)
        if (b) {
            addStickerLayout!!.visibility = View.VISIBLE
            prepressLayout!!.visibility = View.GONE
            viewModel.loadStickerPack(packs!!.pack_id)
            // Kind 0 tells PackObserver to also reload the tray icon from the stored pack.
            viewModel.getStickerPackData().observe(this, PackObserver(0, this))
        } else {
            prepressLayout!!.visibility = View.VISIBLE
            addStickerLayout!!.visibility = View.GONE

            try {
                // Shows a server-side preview of the stickers while the download runs; a failure
                // is only logged, so the download still proceeds.
                viewModel.loadServerStickerPack(packs!!)
            } catch (e: Exception) {
                val s = e.localizedMessage + "-123jknqd"
                Timber.e(s)
            }

            viewModel.getServerStickerPackData().observe(this, PackObserver(1, this))

            // A download for this pack not yet registered in PackDownloadStore is started here; a
            // registered one is resumed in the else branch below.
            if (PackDownloadStore.isDownloading(packs!!.pack_id).not()) {
                // The pack is stored under filesDir/<pack_id>; the zip is saved inside it as
                // <pack_id>.zip and later extracted to filesDir/<pack_id>/<pack_id>.
                val destinationFilePath: File = File(filesDir, packs!!.pack_id)
                if (destinationFilePath.exists()) {
                    destinationFilePath.delete()
                }
                downloadId =
                    PRDownloader.download(packs!!.pack_url, destinationFilePath.toString(), packs!!.pack_id + ".zip")
                        .build()
                        .setOnStartOrResumeListener {
                        }
                        .setOnPauseListener {
                        }
                        .setOnProgressListener {

                            // Integer percentage of the bytes received so far. Example: 512000 of
                            // 2048000 bytes gives 51200000 / 2048000 = 25, shown as "25 %".
                            val progress = (it.currentBytes * 100 / it.totalBytes)
                            try {
                                val progressView = findViewById<TextView>(R.id.tv_prepress)
                                progressView!!.text = (progress).toString() + " %"
                            } catch (e: Exception) {

                            }
                        }.start(object : OnDownloadListener {
                            // Runs after the zip is fully written. It clears the store entry and
                            // downloadId first, so a later back press neither pauses a finished
                            // download nor leaves the pack marked as downloading.
                            override fun onDownloadComplete() {

                                PackDownloadStore.remove(packs!!.pack_id)
                                downloadId = 0
                                val destinationFilePath = File(filesDir, packs!!.pack_id)
                                val unzipSource = File(destinationFilePath, packs!!.pack_id + ".zip")
                                val unzipDestination = File(destinationFilePath, packs!!.pack_id)
                                var jsonpath: File? = null
                                var stickerPack: StickerPack? = null
                                try {
                                    // After extraction the zip is deleted; only the extracted
                                    // files are used afterwards.
                                    val zipExtractor = ZipExtractor(unzipSource.toString(), unzipDestination.absolutePath)
                                    zipExtractor.unzip()
                                    if (unzipSource.exists()) {
                                        unzipSource.delete()
                                    }
                                    // This lists the unzip destination. Only files directly in that
                                    // folder are scanned.
                                    val listOfImage = unzipDestination.listFiles()
                                    var counter = 0
                                    // Every .webp file becomes a sticker, and the first one also
                                    // creates the pack with that file as its tray image. A .json
                                    // file found at the same level is kept for the emoji pass
                                    // below.
                                    for (i in listOfImage.indices) {
                                        var check = listOfImage[i].name
                                        check = check.toLowerCase()
                                        if (check.endsWith(".webp")) {
                                            // the first image creates the pack
                                            if (counter == 0) {
                                                // stickerPack stays null if no .webp file exists,
                                                // and the stickerPack!! further down then throws
                                                // into the outer catch, so no pack is saved.
                                                stickerPack = StickerPack(
                                                    packs!!.pack_id,
                                                    packs!!.pack_name,
                                                    packs!!.publisher,
                                                    Uri.fromFile(listOfImage[i])
                                                )
                                                stickerPack.setAndroidPlayStoreLink("https://play.google.com/store/apps/details?id=" + getPackageName())
                                                val tinyDB = TinyDB.getInstance(this@ServerStickerPackDetailActivity)
                                                val isPremium = tinyDB.getBoolean(getString(R.string.is_Premium))
                                                // Premium users always get the pack with the premium
                                                // flag cleared; for others the flag comes from the
                                                // server's check_premium.
                                                if (isPremium) {
                                                    stickerPack.setPremimmum(false)
                                                } else {
                                                    stickerPack.setPremimmum(packs!!.check_premium)
                                                }
                                                counter += 1
                                            }
                                            // The sticker name is the file name minus its last
                                            // five characters (".webp") reduced to digits and
                                            // spaces. Example: "sticker_12.webp" becomes
                                            // "sticker_12" and then "12".
                                            stickerPack?.addSticker(
                                                listOfImage[i].name.substring(0, listOfImage[i].name.length - 5)
                                                    .replace(Regex("[^0-9 ]"), "").trim(),
                                                Uri.fromFile(listOfImage[i])
                                            )
                                            Timber.e("123asd2332-4-" + listOfImage[i].name + "-NumberofValues-" + Integer.toString(i))
                                        }
                                        // The name is read and lowercased again for the .json
                                        // test. If several JSON files are present, the last one
                                        // listed wins.
                                        check = listOfImage[i].name
                                        check = check.toLowerCase()
                                        // the pack's json file holds the emojis of the stickers
                                        if (check.endsWith(".json")) {
                                            jsonpath = listOfImage[i]
                                        }
                                    }

                                    jsonpath?.let {
                                        try {
                                            Timber.e("123asd2332-5")
                                            val gson = Gson()
                                            // The JSON is memory-mapped and decoded with the
                                            // platform default charset, then parsed into
                                            // JsonEmojiResponce. The stream is closed in finally
                                            // even if parsing throws.
                                            val `is` = FileInputStream(it.absolutePath)
                                            try {
                                                val fc = `is`.channel
                                                val bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size())
                                                val jsondata = Charset.defaultCharset().decode(bb).toString()
                                                val obj = gson.fromJson(jsondata, JsonEmojiResponce::class.java)

                                                val stickers = obj?.stickers
                                                if (stickers != null) {
                                                    for (sticker in stickers) {
                                                        for ((counter, k) in stickerPack!!.stickers.withIndex()) {
                                                            // The lookup key is the pack identifier joined with
                                                            // the JSON entry's file name minus its last five
                                                            // characters, then reduced to digits and spaces.
                                                            // Example: identifier "p7" and image_file "s3.webp"
                                                            // give "p7s3", which becomes "73". The emojis are
                                                            // copied onto every sticker whose imageFileName
                                                            // equals that key.
                                                            if (k.imageFileName == (stickerPack!!.identifier + sticker!!.image_file!!.substring(
                                                                    0, sticker.image_file!!.length - 5
                                                                )).replace(Regex("[^0-9 ]"), "").trim()
                                                            ) {
                                                                stickerPack!!.stickers[counter].emojis = sticker.emojis
                                                            }
                                                        }
                                                    }
                                                }
                                            } finally {
                                                `is`.close()
                                            }
                                        } catch (e: Exception) {
                                            Timber.e("123asd2332-2")
                                        }
                                    }
                                    // The stored list is fetched before the new pack is added, and
                                    // the list from getStickerPacks is then saved in full. The
                                    // pack is then loaded back by id, and that load feeds the
                                    // observer below.
                                    viewModel.fetchStickerPacks()
                                    viewModel.addStickerPack(stickerPack!!)
                                    viewModel.saveStickerPacks(viewModel.getStickerPacks(), this@ServerStickerPackDetailActivity)
                                    viewModel.loadStickerPack(packs!!.pack_id)
                                    // Replaces the preview adapter with one built from the saved
                                    // pack, using 1 as its last argument and reloading the tray
                                    // icon, as PackObserver does for kind 0.
                                    viewModel.getStickerPackData().observe(this@ServerStickerPackDetailActivity, Observer { res ->
                                        val photo = res as StickerPack
                                        stickerAdapter = StickerPackAdapter(
                                            layoutInflater, R.drawable.sticker_error,
                                            resources
                                                .getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                                            resources
                                                .getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),
                                            photo, 1
                                        )
                                        stickerList!!.adapter = stickerAdapter
                                        try {
                                            packIconView!!.setImageDrawable(null)
                                            Glide.with(this@ServerStickerPackDetailActivity)
                                                .load(photo.trayImageUri).diskCacheStrategy(
                                                    DiskCacheStrategy.DATA
                                                ).into(packIconView!!)
                                        } catch (e: Exception) {

                                        }
                                    })
                                    stickerList!!.adapter!!.notifyDataSetChanged()
                                    // The progress layout is swapped for the add layout even
                                    // before the observer has fired; tv_prepress is also hidden on
                                    // its own.
                                    prepressLayout!!.visibility = View.GONE
                                    addStickerLayout!!.visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_prepress).visibility = View.GONE
                                } catch (e: Exception) {
                                    val s = "123asd2332-9-" + e.toString()
                                    Timber.e(s)
                                }
                            }

                            // On failure the spinner is hidden and tv_prepress shows a failure
                            // icon and text. The pack is removed from PackDownloadStore, so the
                            // next visit starts a fresh download.
                            override fun onError(error: Error) {
                                val s = ("" + error.isServerError + "-1564564576868686")
                                Timber.e(s)
                                try {
                                    prepressView!!.visibility = View.VISIBLE
                                    progressAnimation!!.visibility = View.GONE
                                    val img: Drawable? = ContextCompat.getDrawable(
                                        this@ServerStickerPackDetailActivity,
                                        R.drawable.downloading_failed
                                    )
                                    prepressView!!.setCompoundDrawablesWithIntrinsicBounds(
                                        null,
                                        img,
                                        null,
                                        null
                                    )
                                    prepressView!!.text = "Download Failed.."
                                    prepressView!!.setTextColor(resources.getColor(R.color.text_colour_adapter))
                                    PackDownloadStore.remove(packs!!.pack_id)
                                } catch (e: Exception) {

                                }
                            }
                        })
                // Registered under the pack id right after start, so this screen (or another
                // instance of it) can detect the running download and reattach to it.
                PackDownloadStore.add(
                    PackDownloadRequest(packs!!.pack_id, downloadId)
                )

            } else {
                // The id is taken from the store rather than from downloadId, which is still 0 on
                // this instance.
                PRDownloader.resume(PackDownloadStore.getDownloadId(packs!!.pack_id))

                findViewById<TextView>(R.id.tv_prepress)!!.text = "Loading "


                // Polls every 500 ms. The next run is posted before the status check, and
                // removeCallbacks then cancels that pending post once the download has ended.
                handler = Handler()
                // Polls the running download until it is finished
                runnable = object : Runnable {
                    override fun run() {
                        handler!!.postDelayed(runnable, 500)
                        // COMPLETED and UNKNOWN both end the poll and trigger loading of the
                        // stored pack.
                        if (PRDownloader.getStatus(PackDownloadStore.getDownloadId(packs!!.pack_id)).name.contentEquals("UNKNOWN") ||
                            PRDownloader.getStatus(PackDownloadStore.getDownloadId(packs!!.pack_id)).name.contentEquals("COMPLETED")
                        ) {
                            handler!!.removeCallbacks(runnable)
                            viewModel.loadStickerPack(packs!!.pack_id)
                            viewModel.getStickerPackData().observe(this@ServerStickerPackDetailActivity, Observer { res ->
                                val photo = res as StickerPack
                                stickerAdapter = StickerPackAdapter(
                                    layoutInflater, R.drawable.sticker_error,
                                    resources
                                        .getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                                    resources
                                        .getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),
                                    photo, 1
                                )
                                stickerList!!.adapter = stickerAdapter

                                try {
                                    packIconView!!.setImageDrawable(null)
                                    Glide.with(this@ServerStickerPackDetailActivity)
                                        .load(photo.trayImageUri).diskCacheStrategy(
                                            DiskCacheStrategy.DATA
                                        ).into(packIconView!!)

                                } catch (e: Exception) {


                                }
                            })

                            stickerList!!.adapter!!.notifyDataSetChanged()
                            prepressLayout!!.visibility = View.GONE
                            addStickerLayout!!.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_prepress).visibility = View.GONE
                        }
                    }
                }
                handler!!.postDelayed(runnable, 500)
            }
        }

        try {
            // Reads the framework actionBar; the toolbar above is installed through
            // setSupportActionBar, so this title is set only when the framework bar is non-null.
            val ab = actionBar
            if (ab != null) {
                ab.title = Html.fromHtml("<font color=\"#ffffff\">" + packs!!.pack_name + "</font>")
            }
        } catch (e: Exception) {

        }

        // Opens the messaging app's add-pack screen for this pack's id and name through the app's
        // sticker content provider authority. Request code 200 is the one onActivityResult checks.
        addButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The add intent is sent only if the target app's package is installed; otherwise
                // a toast asks the user to install it.
                if (DataArchiver.appInstalledOrNot(addButton!!.context, "com.whatsapp")) {
                    val intent = Intent()
                    intent.action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
                    StickerPackDetailsActivity.EXTRA_STICKER_PACK_ID
                    intent.putExtra("sticker_pack_id", packs!!.pack_id)
                    StickerPackDetailsActivity.EXTRA_STICKER_PACK_AUTHORITY
                    intent.putExtra(
                        "sticker_pack_authority",
                        "ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider"
                    )
                    StickerPackDetailsActivity.EXTRA_STICKER_PACK_NAME
                    intent.putExtra("sticker_pack_name", packs!!.pack_name)
                    try {
                        StickerPackDetailsActivity.ADD_PACK
                        startActivityForResult(intent, 200)


                    } catch (e: java.lang.Exception) {
                        Timber.e(e)
                    }
                    try {

                        if (packs == null) {
                            return
                        }
                        if (packs!!.pack_id != null) {

                            // For packs not yet whitelisted and users without premium, an
                            // interstitial starts loading now and is stored through
                            // applyInterstitial, so onActivityResult can show it after the add
                            // flow returns.
                            val isWhitelisted = WhitelistCheck.isWhitelisted(
                                this@ServerStickerPackDetailActivity,
                                packs!!.pack_id
                            )
                            if (!isWhitelisted && !TinyDB.getInstance(this@ServerStickerPackDetailActivity)
                                    .getBoolean(getString(R.string.is_Premium))
                            ) {
                                val interstitial = InterstitialAd(this@ServerStickerPackDetailActivity)
                                interstitial.adUnitId = getString(R.string.interstitial_full_screen)
                                interstitial.loadAd(AdRequest.Builder().build())
                                interstitial.adListener =
                                    InterstitialAdListener(this@ServerStickerPackDetailActivity)
                                applyInterstitial(interstitial)
                            }
                        }
                    } catch (e: Exception) {

                    }

                } else {
                    Toast.makeText(addButton!!.context, "Please Install Whatsapp First", Toast.LENGTH_SHORT).show()
                }

            }
        })
        howToUseView!!.setOnClickListener {
            if (!isFinishing) {
                val intent = Intent(this, HowToUseApplicationActivity::class.java)
                startActivity(intent)
            }
        }

    }

    /**
     * Stores the interstitial that onActivityResult may later show. It is the only place
     * interstitialAd is assigned.
     */
    fun applyInterstitial(interstitial1: InterstitialAd) {
        interstitialAd = interstitial1
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow goes through onBackPressed, so it also pauses the download
            // and stops the poll.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Checks off the main thread whether the pack is already whitelisted. The activity is held
         * through a WeakReference so the task does not keep a destroyed screen alive, and
         * onPostExecute returns early once the activity is gone or finishing.
         */
        class WhitelistCheckTask(activity: ServerStickerPackDetailActivity) :
            AsyncTask<Packs, Any, Boolean>() {
            private val activityRef = WeakReference(activity)

            override fun doInBackground(vararg params: Packs?): Boolean {
                val activity = activityRef.get()
                // A missing pack or pack id counts as not whitelisted, which leads to the add
                // button being shown.
                return if (params[0] != null && params[0]!!.pack_id != null) {
                    WhitelistCheck.isWhitelisted(
                        activity!!,
                        params[0]!!.pack_id
                    )
                } else false
            }

            override fun onPostExecute(isWhitelisted: Boolean?) {
                val activity = activityRef.get()
                if (activity == null || activity.isFinishing) {
                    return
                }
                applyWhitelistState(activity, isWhitelisted)
            }

        }

        /**
         * true hides the add button and shows addedLayout. false shows the add button and hides
         * addedLayout, and for a premium pack viewed by a non-premium user it also restyles the
         * detail text as "Premium Stickers".
         */
        private fun applyWhitelistState(activity: ServerStickerPackDetailActivity, active: Boolean?) {
            if (activity.isFinishing) {
                return
            }
            if (active!!) {
                val whileListCheckAddButton = activity.addButton
                val whiteListCheckAlreadyAdded = activity.addedLayout
                if (whileListCheckAddButton != null && whiteListCheckAlreadyAdded != null) {
                    whileListCheckAddButton.visibility = View.GONE
                    whiteListCheckAlreadyAdded.visibility = View.VISIBLE
                }
            } else {
                val whileListCheckAddButton = activity.addButton
                val whiteListCheckAlreadyAdded = activity.alreadyAddedText
                if (whileListCheckAddButton != null && whiteListCheckAlreadyAdded != null) {
                    whileListCheckAddButton.visibility = View.VISIBLE
                    activity.addedLayout!!.visibility = View.GONE
                    val packDetailText = activity.packDetailText
                    if (packDetailText != null) {
                        val Packstate = activity.packs
                        if (Packstate != null) {
                            if (Packstate.check_premium) {
                                val tinyDB =
                                    TinyDB.getInstance(packDetailText.context)
                                val isPremium = tinyDB.getBoolean(packDetailText.context.getString(R.string.is_Premium))
                                if (!isPremium) {
                                    try {
                                        packDetailText.gravity = Gravity.CENTER
                                        packDetailText.setBackgroundResource(R.drawable.premium_back_real_detail)
                                        packDetailText.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.premier_icon,
                                            0,
                                            0,
                                            0
                                        )
                                        packDetailText.setPadding(80, 0, 50, 0)

                                    } catch (e: Exception) {

                                    }
                                    packDetailText.text = "Premium Stickers"
                                    // Replaces the add button's click listener with an empty one,
                                    // so tapping it neither opens the add screen nor loads an ad.
                                    whileListCheckAddButton.setOnClickListener {

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels a pending whitelist check when leaving the screen without finishing; onResume starts
     * a fresh one when the screen returns.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            return
        }
        if (whitelistTask != null && !whitelistTask!!.isCancelled) {
            whitelistTask!!.cancel(true)
        }

    }

    /**
     * Parses the pack again from the intent and reruns the whitelist check on every resume, so the
     * add state reflects a pack added while the user was in the other app.
     */
    override fun onResume() {
        super.onResume()
        if (isFinishing) {
            return
        }
        // for comparing with existing stickers
        val jsonObject1 = intent.getStringExtra(getString(R.string.server_sticker_pack_name))
        val obj1 = object : TypeToken<Packs>() {}
        val packs1: Packs = Gson().fromJson<Any>(jsonObject1, obj1.type) as Packs
        if (packs1.pack_id != null) {
            whitelistTask = WhitelistCheckTask(this)
            whitelistTask!!.execute(packs1)
        }
    }
}
