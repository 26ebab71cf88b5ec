/*
 * Shows one sticker pack, found by the identifier in the starting intent, and lets the user add it
 * to WhatsApp or delete it. The identifier goes to the view model, and its LiveData fills the
 * header, the sticker grid and the add button. On each resume a CheckWhitelistTask checks in the
 * background whether the pack is already added and swaps the add button for the added layout.
 * Non-premium users get a Facebook banner with an AdMob fallback. They also get an interstitial
 * that loads when the add button is clicked and shows when WhatsApp returns RESULT_OK. Deleting
 * goes through a confirmation dialog wired to CancelDeleteListener and DeleteConfirmListener.
 */
package ralnodor.zaltevio.stickersforwhatsapp.view.stickerpackdetails

import app.stickers.core.ads.ActivityCallbacks
import app.stickers.core.ads.InterstitialAdListener
import app.stickers.core.ui.details.DetailActivityViewModel
import app.stickers.core.ui.details.StickerPackAdapter
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import ralnodor.zaltevio.stickersforwhatsapp.R
import ralnodor.zaltevio.stickersforwhatsapp.view.HowToUseApplicationActivity
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.DataArchiver
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.StickerPack
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.WhitelistCheck

class StickerPackDetailsActivity : AppCompatActivity(), ActivityCallbacks {


    companion object {

        /**
         * Request code for the WhatsApp add intent; onActivityResult reacts only to results
         * carrying it.
         */
        val ADD_REQUEST_CODE = 200
        /**
         * This key and the next two are used only as extra keys on the intent sent to WhatsApp in
         * setupAddButton.
         */
        val EXTRA_STICKER_PACK_ID = "sticker_pack_id"
        val EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority"
        val EXTRA_STICKER_PACK_NAME = "sticker_pack_name"
        val EXTRA_SHOW_UP_BUTTON = "show_up_button"
        /**
         * Carries the pack identifier string, which onCreate, onResume, the delete menu item and
         * DeleteConfirmListener all read back from the intent.
         */
        val EXTRA_STICKER_PACK_DATA = "sticker_pack"

        /**
         * Runs once when the companion is first initialized, so AppCompat can load vector
         * drawables from resources before any layout is inflated.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * The context must be an Activity, or the cast throws ClassCastException. Only the
         * identifier travels in the intent, and the result returns to the caller under request
         * code 786.
         */
        fun start(context: Context, pack: StickerPack) {
            (context as Activity).startActivityForResult(
                Intent(context, StickerPackDetailsActivity::class.java).apply {
                    putExtra(EXTRA_SHOW_UP_BUTTON, true)
                    putExtra(EXTRA_STICKER_PACK_DATA, pack.identifier)
                }, 786)
        }
    }

    /**
     * Created once in onCreate and reused; its content view and button listeners are set again
     * each time the delete menu item is chosen.
     */
    private var deleteDialog: Dialog? = null
    /**
     * Last span count applied by updateColumnCount; it starts at 0, so any positive first value is
     * applied.
     */
    private var columnCount: Int = 0
    /**
     * Latest non-null pack from the view model, read later by updateViewsForState to decide the
     * premium styling.
     */
    var stickerPack: StickerPack? = null
    var addButton: View? = null
    var alreadyAddedText: View? = null
    var divider: View? = null
    private var howToUseView: TextView? = null

    var recyclerView: RecyclerView? = null

    var gridLayoutManager: GridLayoutManager? = null

    var adapter: StickerPackAdapter? = null

    /**
     * Stays null until a non-premium user clicks the add button; onActivityResult returns early
     * while it is null.
     */
    var interstitialAd: InterstitialAd? = null

    var bannerLayout: RelativeLayout? = null

    private var detailTextView: TextView? = null

    var packNameView: TextView? = null

    var publisherNameView: TextView? = null

    var packIconView: ImageView? = null

    private var addedLayout: LinearLayout? = null

    /**
     * Identifier taken from the intent extra and handed to the view model in onCreate.
     */
    private var stickerPackData: String? = null

    val viewModel by viewModel<DetailActivityViewModel>()

    /**
     * Replaced on each resume while the pack is observed; onPause cancels it unless the activity
     * is finishing.
     */
    var checkTask: CheckWhitelistTask? = null

    var toolbar: Toolbar? = null

    /**
     * Shows the interstitial only when WhatsApp reports RESULT_OK for ADD_REQUEST_CODE, the user
     * is not premium and the ad has finished loading.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADD_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    val isPremium = viewModel.getBoolean(getString(R.string.is_Premium))
                    if (isPremium || interstitialAd == null) {
                        return
                    }

                    interstitialAd?.also {

                        if (it.isLoaded)
                            it.show()
                    }
                } catch (e: Exception) {

                }
            }
        }

    }


    /**
     * Order matters here: views are looked up before the view model observer writes into them, and
     * the identifier is set on the view model before its LiveData is observed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sticker_pack_details)
        howToUseView = findViewById(R.id.how_to_use)
        packIconView = findViewById(R.id.ic_pack_icon)
        addedLayout = findViewById(R.id.linner_for_added)
        addButton = findViewById(R.id.add_to_whatsapp_button)
        alreadyAddedText = findViewById(R.id.already_added_text)
        deleteDialog = Dialog(this)


        // requestWindowFeature must be called before any content is set, so the title bar is
        // removed here, before the dialog gets its layout.
        deleteDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        deleteDialog!!.setCancelable(true);

        // Goes through findViewCached, so the banner callbacks and any later lookup of this id
        // reuse the same found view.
        bannerLayout =
            findViewCached(R.id.facebook_banner_detail_save) as RelativeLayout?


        try {
            // If the toolbar is missing, the non-null assertion throws inside this try, and the
            // activity simply has no support action bar instead of crashing.
            toolbar = findViewById<Toolbar>(R.id.toolbar)

            // Waits for the toolbar's first layout so its child views exist, applies the asset
            // font to the title, then unregisters itself so this runs only once.
            toolbar!!.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    toolbar?.let { tool ->
                        val v =
                            tool.getChildAt(0)
                        // The toolbar title is its first child
                        if (v is TextView) {
                            val t = Typeface.createFromAsset(
                                this@StickerPackDetailsActivity.assets, "adapter_text.ttf"
                            )
                            v.typeface = t
                        }
                        this@StickerPackDetailsActivity.toolbar?.getViewTreeObserver()
                            ?.removeOnGlobalLayoutListener(this)


                    }
                }
            })

            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)

        } catch (e: Exception) {

        }
        detailTextView = findViewById(R.id.tv_sticker_pack_detail)
        packNameView = findViewById(R.id.tv_pack_name)
        publisherNameView = findViewById(R.id.tv_publshar_name)

        val showUpButton = intent.getBooleanExtra(EXTRA_SHOW_UP_BUTTON, false)
        stickerPackData = intent.getStringExtra(EXTRA_STICKER_PACK_DATA)

        this.stickerPackData?.let {
            viewModel.setStickerPackData(it)
        }
        // Every non-null emission updates stickerPack and the header, but the list and add button
        // are set up only on the first emission that has an identifier, while adapter is still
        // null.
        viewModel.getStickerPack().observe(this, Observer { pack ->
            if (pack != null) {
                stickerPack = pack
                // The header is filled only when tray image, name and publisher are all present;
                // otherwise the views keep their layout defaults.
                if (pack.trayImageFile != null && pack.name != null && pack.publisher != null) {
                    // Disk caching is off, so the tray image is read from its URI each time
                    // instead of from a cached copy.
                    Glide.with(this@StickerPackDetailsActivity).load(pack.trayImageUri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(packIconView!!)
                    packNameView!!.text = pack.name
                    publisherNameView!!.text = pack.publisher
                }

                if (adapter == null && pack.identifier != null) {
                    divider = findViewById(R.id.divider)
                    // Starts with one column; layoutListener changes the span once the list has a
                    // measured width.
                    gridLayoutManager = GridLayoutManager(this, 1)

                    recyclerView = findViewById(R.id.sticker_list)

                    recyclerView?.run {
                        layoutManager = gridLayoutManager
                        try {
                            // This listener is never removed, so columns are recomputed on every
                            // layout pass, for example after a size change.
                            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                        } catch (e: Exception) {

                        }
                        addOnScrollListener(scrollListener)
                    }
                    adapter = StickerPackAdapter(
                        layoutInflater, R.drawable.sticker_error,
                        resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                        resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),
                        pack, 1
                    )

                    recyclerView?.adapter = adapter

                    try {
                        actionBar?.apply {
                            setDisplayHomeAsUpEnabled(showUpButton)
                            title = Html.fromHtml("<font color=\"#ffffff\">$packNameView</font>")
                        }
                    } catch (e: Exception) {

                    }

                    // The add button is wired only here, after the first pack arrives, so clicking
                    // it before the view model emits does nothing.
                    setupAddButton(pack)
                }

            }
        })

        // navigationBarColor can only be set from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = ContextCompat.getColor(
                this,
                R.color.colorPrimary
            )
        }


        try {
            // Premium users get no banner. For everyone else a Facebook banner loads first, and
            // the layout becomes visible only once an ad has arrived.
            if (!viewModel.getBoolean(getString(R.string.is_Premium))) {

                val v = AdView(this, getString(R.string.banner_facebook), AdSize.BANNER_HEIGHT_50)
                v.setAdListener(object : AdListener {
                    override fun onAdClicked(ad: Ad) {
                    }

                    override fun onAdLoaded(ad: Ad) {
                        try {
                            bannerLayout!!.visibility = View.VISIBLE
                            try {
                                bannerLayout!!.setBackgroundResource(R.drawable.facebook_bouder)
                            } catch (e: Exception) {

                            }
                            bannerLayout!!.addView(v)
                        } catch (e: Exception) {

                        }
                    }

                    // Falls back to an AdMob banner when the Facebook banner fails
                    override fun onError(ad: Ad, adError: AdError) {
                        Timber.e("failed123123-" + adError.errorCode)
                        // Clears anything left from the Facebook banner before the AdMob banner
                        // takes its place.
                        bannerLayout!!.removeAllViews()
                        val googleAdView = com.google.android.gms.ads.AdView(this@StickerPackDetailsActivity)
                        googleAdView.adSize = com.google.android.gms.ads.AdSize.SMART_BANNER
                        googleAdView.adUnitId = getString(R.string.banner_home_footer)
                        googleAdView.loadAd(AdRequest.Builder().build())
                        val params = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        googleAdView.adListener = object : com.google.android.gms.ads.AdListener() {
                            override fun onAdLoaded() {
                                // A view can have only one parent, and addView throws otherwise.
                                // Detaching it first lets a repeated onAdLoaded re-add it.
                                if (googleAdView.parent != null) {
                                    (googleAdView.parent as ViewGroup).removeView(googleAdView)
                                }
                                bannerLayout!!.visibility = View.VISIBLE
                                bannerLayout!!.addView(googleAdView, params)
                            }
                        }
                    }

                    override fun onLoggingImpression(ad: Ad) {
                    }
                })
                v.loadAd()
            }
        } catch (e: Exception) {

        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.detail_menu_item, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Always returns the superclass result, even for items handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.delete_pack) {
            // The dialog opens only when the pack identifier extra is present, because
            // DeleteConfirmListener reads it with a non-null assertion.
            if (intent.getStringExtra(EXTRA_STICKER_PACK_DATA) != null) {
                deleteDialog?.let { dialoje ->

                    dialoje.setContentView(R.layout.layout_delete_sticker)

                    // The content is set again on each open, so the fresh buttons get fresh
                    // listeners bound to this dialog and activity.
                    val btn_no: Button = dialoje.findViewById(R.id.btn_no)
                    btn_no.setOnClickListener(CancelDeleteListener(dialoje))
                    val btn_yes: Button = dialoje.findViewById(R.id.btn_yes)
                    btn_yes.setOnClickListener(
                        DeleteConfirmListener(
                            dialoje,
                            this
                        )
                    )

                    dialoje.window?.run {

                        // A transparent window background lets the layout's own shape show instead
                        // of the default dialog frame.
                        setBackgroundDrawableResource(android.R.color.transparent)
                    }
                    dialoje.show()

                }

            }
        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * Cancels a running whitelist check when the screen is left without finishing; onResume starts
     * a new one.
     */
    override fun onPause() {
        super.onPause()
        if (!isFinishing) {
            if (this.checkTask != null && !this.checkTask!!.isCancelled) {
                this.checkTask!!.cancel(true)
            }
        }
    }

    /**
     * Each resume sends the identifier again and observes the pack. Every non-null pack emitted
     * starts a new CheckWhitelistTask, whose result sets the add button state.
     */
    override fun onResume() {
        super.onResume()
        if (!isFinishing) {
            if (intent.getStringExtra(EXTRA_STICKER_PACK_DATA) != null) {
                val packData = intent.getStringExtra(EXTRA_STICKER_PACK_DATA)
                packData?.let {
                    viewModel.setStickerPackData(it)
                    viewModel.getStickerPack().observe(this, Observer { pack ->

                        if (pack != null) {
                            this.checkTask = CheckWhitelistTask(this)
                            this.checkTask!!.execute(pack)
                        }

                    })
                }
            }

        }
    }

    /**
     * Checks off the main thread whether the pack is whitelisted. The weak reference keeps a
     * pending task from holding the activity in memory.
     */
    class CheckWhitelistTask(context: StickerPackDetailsActivity) : AsyncTask<StickerPack, Void, Boolean>() {
        val activityRef: WeakReference<StickerPackDetailsActivity> = WeakReference(context)
        override fun doInBackground(vararg pack: StickerPack?): Boolean {
            // Returns false when no pack was passed, the pack is null or the activity has been
            // collected.
            if (pack.isEmpty()) return false
            val pack = pack[0]
            val context = activityRef.get()
            if (context != null && pack != null)
                return WhitelistCheck.isWhitelisted(context, pack.identifier)

            return false
        }

        /**
         * Results are dropped when the activity is gone or finishing. doInBackground always
         * returns a value, so param arrives non-null.
         */
        override fun onPostExecute(param: Boolean?) {
            val activity = activityRef.get()
            if (activity != null && !activity.isFinishing) {
                activity.updateViewsForState(param)
            }
        }

    }

    /**
     * The column count is the list width divided by one sticker's pixel size, rounded down. For
     * example, a 1080 px list with 250 px stickers gives 4 columns.
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            try {
                recyclerView?.run {
                    updateColumnCount(width / context.resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_size))
                }
            } catch (e: Exception) {
                Timber.e(e.toString())
            }
        }
    }

    /**
     * Applies only a changed, non-negative count, and only once the grid and adapter exist;
     * notifyDataSetChanged then rebinds the cells for the new span.
     */
    fun updateColumnCount(v: Int) {
        if (columnCount != v && gridLayoutManager != null && v >= 0 && adapter != null) {

            try {
                gridLayoutManager?.spanCount = v
                columnCount = v

                adapter?.notifyDataSetChanged()
            } catch (e: Exception) {

            }

        }
    }

    /**
     * Both callbacks call scroll, so the divider follows the list while dragging and again when
     * scrolling settles.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scroll(recyclerView)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            scroll(recyclerView)
        }

        // Shows the divider only once the list has been scrolled
        private fun scroll(recyclerView: RecyclerView) {
            if (divider != null) {
                // An offset of 0 means the list is at its top, which hides the divider again.
                val v = recyclerView.computeVerticalScrollOffset() > 0
                divider?.visibility =
                    if (v) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    /**
     * Wires the WhatsApp add action and the how-to-use link. The listener captures pack b, so
     * later pack emissions do not change what gets added.
     */
    private fun setupAddButton(b: StickerPack) {

        addButton?.setOnClickListener {
            addButton?.let {
                // When the WhatsApp package is not installed, only a toast is shown and no ad is
                // prepared.
                if (DataArchiver.appInstalledOrNot(it.context, "com.whatsapp")) {
                    // WhatsApp adds a sticker pack from an ENABLE_STICKER_PACK intent carrying the
                    // pack identifier, this app's content provider authority and the pack name.
                    val intent = Intent()
                    intent.action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
                    intent.putExtra(
                        EXTRA_STICKER_PACK_ID,
                        b.identifier
                    )
                    intent.putExtra(
                        EXTRA_STICKER_PACK_AUTHORITY,
                        "ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider"
                    )
                    intent.putExtra(EXTRA_STICKER_PACK_NAME, b.name)
                    try {
                        // A missing handler is only logged; the interstitial below is still
                        // prepared.
                        startActivityForResult(intent, ADD_REQUEST_CODE)
                    } catch (e: ActivityNotFoundException) {
                        Timber.e(e)
                    }


                    // The interstitial loads while WhatsApp is in front, so onActivityResult can
                    // show it when the user comes back after adding the pack.
                    if (!viewModel.getBoolean(getString(R.string.is_Premium))) {
                        val intentIni = viewModel.getInterstitialId()
                        interstitialAd =
                            InterstitialAd(this)
                                .apply {
                                    adUnitId = intentIni
                                    loadAd(AdRequest.Builder().build())
                                    adListener = InterstitialAdListener(this@StickerPackDetailsActivity)
                                }
                    }

                } else {
                    Toast.makeText(
                        it.context, "Please Install Whatsapp First",

                        Toast.LENGTH_SHORT
                    ).show()

                }


            }

        }

        howToUseView?.setOnClickListener {

            // Ignores taps while the activity is finishing, for example right after a delete.
            if (isFinishing)
                return@setOnClickListener
            val intent = Intent(this, HowToUseApplicationActivity::class.java)
            startActivity(intent)

        }

    }

    /**
     * Whitelisted packs hide the add button and show the added layout. Other packs show the add
     * button, and premium ones also restyle the detail text.
     */
    fun updateViewsForState(isWhitelisted: Boolean?) {
        if (!isFinishing) {
            if (isWhitelisted!!) {
                if (addButton != null && addedLayout != null) {
                    addButton?.visibility = View.GONE
                    addedLayout?.visibility = View.VISIBLE
                }

            } else if (addButton != null && alreadyAddedText != null) {
                addButton?.visibility = View.VISIBLE
                addedLayout!!.visibility = View.GONE
                stickerPack?.let {
                    if (detailTextView != null) {
                        if (it.premimmum) {
                            try {

                                detailTextView?.gravity = Gravity.CENTER
                                detailTextView?.setBackgroundResource(
                                    R.drawable.premium_back_real_detail
                                )
                                detailTextView?.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.premier_icon,
                                    0,
                                    0,
                                    0
                                )
                                // Padding is in raw pixels, not dp, so its visible size changes
                                // with screen density.
                                detailTextView?.setPadding(80, 0, 50, 0);
                            } catch (e: Exception) {

                            }

                            detailTextView?.text = "Premium Stickers"

                            // Premium packs return to the caller instead of adding to WhatsApp
                            addButton?.setOnClickListener {
                                val intent = Intent()
                                // Returns RESULT_OK with result 786 to the caller, the same number
                                // start uses as its request code. This listener replaces any
                                // earlier click listener on the button, such as the WhatsApp one.
                                intent.putExtra("result", 786)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks each id up with findViewById once and serves later calls from a lazily created map.
     */
    fun findViewCached(id: Int): View? {

        if (viewCache == null) {
            viewCache = HashMap()
        }


        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }


        return view
    }

    /**
     * Created on the first findViewCached call.
     */
    private var viewCache: HashMap<Int, View>? = null
}
