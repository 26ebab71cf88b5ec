/*
 * Lets the user build a sticker on top of an image or from text alone. The image is shown in a
 * preview, and emoji and text stickers are layered on a StickerView. Launch extras set the mode,
 * the source image and where the result goes. Saving renders the current edit on the main thread,
 * trims transparent borders on the IO dispatcher, then returns to the main thread for
 * persistBitmap. persistBitmap picks a file and a callback, and writeCompressedWebp compresses to
 * WebP and fires that callback. onCreate must set textEditor before the back, save or destroy
 * paths unwrap it. The eraser and crop screens return results that replace the previewed image.
 */
package com.zaltevio.stickersforwhatsapp.minovan.sticker.preview

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Layout
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import base.BaseStickerActivity
import capture.ViewBitmaps
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.zaltevio.stickersforwhatsapp.minovan.CropActivity
import com.zaltevio.stickersforwhatsapp.minovan.eraser.EraserActivity
import com.zaltevio.stickersforwhatsapp.minovan.sticker.RotateIconHandler
import com.zaltevio.stickersforwhatsapp.minovan.sticker.StickerView
import com.zaltevio.stickersforwhatsapp.views.customviews.AnimatedRecyclerView
import emoji.EmojiCodeFormatter
import deleteevents.DeleteIconEvent
import iconevents.FlipIconEvent
import imaging.BitmapResizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.ActionClickHandler
import app.listeners.DismissClickListener
import listeners.SheetCloseClickListener
import app.listeners.ViewClickHandler
import minovan.ui.BottomSheetOverlayCallback
import minovan.ui.CropAdClickListener
import minovan.ui.DeferredUiTask
import minovan.ui.InterstitialAdLoadCallback
import minovan.ui.OpenEditPackCallback
import minovan.ui.OpenLibraryCallback
import minovan.ui.OpenMyPackCallback
import minovan.ui.RecyclerPagerAdapter
import minovan.ui.StickerSelectListener
import minovan.ui.TabSelectedNoop
import observers.UserPacksObserver2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.packdetail.ActivityResultHandler
import app.packdetail.AppInitializer
import stickers.BitmapSticker
import stickers.Sticker2
import stickers.StickerIcon
import stickers.TextSticker
import app.editor.TextEditorDialog
import app.stickers.StickerViewModel
import ralnodor.zaltevio.stickersforwhatsapp.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Arrays
import java.util.HashMap

/**
 * Sticker editor screen. It is also registered as a shared-preference listener, but the callback
 * only logs.
 */
@Suppress("SpellCheckingInspection")
class MinoVanActivity() : BaseStickerActivity(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Path handed to the crop screen by adjust. onCreate sets it from the "stickerPathCopy" extra.
     */
    @JvmField
    var stickerPathCopy: String? = null

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    /**
     * Path of the image currently previewed. It starts from the "stickerPath" extra, is replaced
     * by the eraser result or restored by resetEditor, and is what showEraser passes on.
     */
    @JvmField
    var stickerPath: String? = null
    private var previewView: ImageView? = null
    /**
     * Text-only mode flag, read from the "TextEditor" extra in onCreate. It is null until then,
     * and saveSticker, onBackPressed and onDestroy unwrap it with !!, so they must not run before
     * onCreate sets it.
     */
    private var textEditor: Boolean? = null
    @JvmField
    var stickerView: StickerView? = null
    /**
     * Zero unless the "packID" extra is given. Together with sourceScreen it decides in
     * persistBitmap where the sticker is written.
     */
    @JvmField
    var packId: Long = 0
    /**
     * Read from the "index" extra and only forwarded to the crop screen.
     */
    @JvmField
    var index: Long = 0
    @JvmField
    var dialog: AlertDialog? = null
    /**
     * Set at the end of the first setupEmojiSheet call so pages and listeners are built once;
     * later calls only change the sheet state.
     */
    private var emojiSheetReady = false
    private val viewModel: StickerViewModel by viewModel()
    @JvmField
    val TAG = "StickerActivity"

    /**
     * Copied from the required "isFrom" extra. The values "FragmentMain" and
     * "EditStickerPackActivity" select the cache destinations in persistBitmap.
     */
    @JvmField
    var sourceScreen: String = ""
    @JvmField
    var enabled = true
    /**
     * Cleared while a text edit dialog is opened from a sticker tap, so a repeated tap returns
     * early instead of opening another dialog.
     */
    @JvmField
    var textClickEnabled = true


    /**
     * Finishes this screen when a broadcast with the action "finish_activity" arrives. onCreate
     * registers it and onDestroy unregisters it, so the two calls must stay paired.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "onReceive: ")
            if (intent.action == "finish_activity") {
                finish()
            }
        }
    }


    /**
     * Shows the emoji picker sheet, building its six tab pages and its listeners on the first call
     * only. The sheet view must exist in the layout, or the !! throws.
     */
    fun setupEmojiSheet(context: Context) {
        val bottomSheet = findViewById<View>(R.id.emojibottomsheet)
        val sheetBehavior = BottomSheetBehavior.from(bottomSheet!!)

        // 1. If it was already initialized, just toggle it and return
        if (emojiSheetReady) {
            if (sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED || sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

            }
            return
        }

        // 2. One-time setup: Only runs once

        if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        if (sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED || sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // The sheet callback and the close listener are attached only in this one-time branch, so
        // repeated calls do not stack duplicate listeners.
        sheetBehavior.addBottomSheetCallback(BottomSheetOverlayCallback(context))
        findViewById<View>(R.id.v_close)!!.setOnClickListener(SheetCloseClickListener(sheetBehavior, 1))

        val viewPager = findViewById<View>(R.id.stickerViewPager) as ViewPager
        val tabLayout = findViewById<View>(R.id.tab_emoji) as TabLayout

        val emojiResIds = arrayListOf(
            R.array.emoji_faces,
            R.array.emoji_objects,
            R.array.emoji_nature,
            R.array.emoji_eight_travel_places,
            R.array.emoji_eight_activity,
            R.array.emoji_eight_food_drink
        )

        // One grid page per string array, six columns each, each with its own adapter filled with
        // that array's strings.
        val recyclerViews = emojiResIds.mapIndexed { index, resId ->
            AnimatedRecyclerView(this@MinoVanActivity, null).apply {
                layoutManager = GridLayoutManager(this@MinoVanActivity, 6)
                adapter = StickerGridAdapter(this@MinoVanActivity.resources.getStringArray(resId), this@MinoVanActivity)
            }
        }

        tabLayout.addOnTabSelectedListener(TabSelectedNoop())
        viewPager.isNestedScrollingEnabled = true
        // A limit equal to the page count keeps all six grids alive while the user swipes between
        // tabs.
        viewPager.offscreenPageLimit = recyclerViews.size
        viewPager.adapter = RecyclerPagerAdapter(ArrayList(recyclerViews))
        tabLayout.setupWithViewPager(viewPager)

        // Tab positions follow the order of emojiResIds, so reordering that list means reordering
        // these icons as well.
        tabLayout.getTabAt(0)?.setIcon(R.drawable.ic_emoji_selection)
        tabLayout.getTabAt(1)?.setIcon(R.drawable.ic_clock_selection)
        tabLayout.getTabAt(2)?.setIcon(R.drawable.ic_animal_selection)
        tabLayout.getTabAt(3)?.setIcon(R.drawable.ic_tree_selection)
        tabLayout.getTabAt(4)?.setIcon(R.drawable.ic_football_selection)
        tabLayout.getTabAt(5)?.setIcon(R.drawable.ic_fruit_selection)

        // Set last, so if any earlier step throws, the next call runs the whole setup again.
        emojiSheetReady = true
    }
    /**
     * Chooses the destination file and the save callback for a finished sticker bitmap, then hands
     * both to writeCompressedWebp.
     */
    private fun persistBitmap(bitmap: Bitmap) {
        val absolutePath = File(cacheDir, "UserCreatedPacks")
        var videoFile: File
        // The cache folder is created on demand because both cache destinations write into it.
        if (!absolutePath.exists()) absolutePath.mkdirs()


        // Both cache cases write the same cacheDir/UserCreatedPacks/sticker.webp, so each save
        // there overwrites the previous one.
        var file = File(absolutePath, "sticker.webp")

        val listener: StickerView.SaveListener
        if (packId == 0L && sourceScreen == "FragmentMain") {
            videoFile = file
            listener = OpenLibraryCallback(this@MinoVanActivity, videoFile)

        } else if (sourceScreen == "EditStickerPackActivity") {
            videoFile = file
            listener = OpenEditPackCallback(this@MinoVanActivity, videoFile)

        } else {
            // Any other source saves into filesDir/UserCreatedPacks/Static-Pack-<packId>, creating
            // the folders when missing, so a pack's stickers stay outside the cache.
            Log.d(TAG, "getDirOfExistancePackID: $packId")
            videoFile = File(filesDir, "UserCreatedPacks")
            if (!videoFile.exists()) videoFile.mkdirs()


            file = File(videoFile, "Static-Pack-$packId")
            if (!file.exists()) file.mkdirs()

            videoFile = file
            var videoFile2 = File(videoFile, "1.webp")
            // Picks the first free N.webp from 1 upward. The first pass rechecks 1.webp, so with
            // 1.webp and 2.webp present the loop tries 1, 1, 2 and settles on 3.webp.
            var f = 0
            while (videoFile2.exists()) {
                f++
                videoFile2 = File(videoFile, "$f.webp")
            }


            file = videoFile2
            Log.d(TAG, "saveStickerPathCheck: " + file.getPath())
            writeCompressedWebp(file, bitmap, OpenMyPackCallback(this@MinoVanActivity, file))
            // Returns here because this branch has already saved with its own callback, which is
            // given the chosen numbered file.
            return
        }
        writeCompressedWebp(file, bitmap, listener)

    }
    /**
     * Opens a text dialog. Each style commit from it adds a new centered TextSticker with a
     * transparent background to the sticker view, rather than changing an earlier one.
     */
    fun addText(view: View) {
        val colorL = ContextCompat.getColor(this, R.color.white)

        TextEditorDialog.FACTORY.createDefault(this@MinoVanActivity).listener = object : TextEditorDialog.TextEditorListener {
            override fun onStyleChanged(inputText: String, colorCode: Int, fontStyle: Typeface, selectedStyle: Int) {
                val textSticker = TextSticker(this@MinoVanActivity)

                textSticker.text = inputText
                textSticker.applyText()
                textSticker.textStyle = selectedStyle
                textSticker.setTypeface(fontStyle)
                textSticker.setDrawable(ContextCompat.getDrawable(
                    this@MinoVanActivity,
                    R.drawable.sticker_transparent_background
                )!!
                )
                textSticker.setTextColor(colorCode)
                textSticker.alignment = Layout.Alignment.ALIGN_CENTER
                textSticker.resizeText()
                stickerView?.addSticker(textSticker)

            }
        }
    }

    /**
     * Renders the current edit, trims it and saves it. The render is taken on the main thread, the
     * trim runs on the IO dispatcher, and persistBitmap runs back on the main thread. Exceptions
     * thrown before the coroutine starts are swallowed by the catch.
     */
    fun saveSticker() {
        try {
            // In text mode, a save with no stickers stops here with a toast, since there would be
            // nothing to render.
            if (textEditor!!) {
                if (stickerView?.getStickerCount() == 0) {
                    Toast.makeText(this, "Please add some text", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            // The view stays locked after the render. onResume is where it is unlocked again when
            // the user comes back to this screen.
            stickerView?.setLocked(true)
            stickerView?.invalidate()
            var image: Bitmap? = null

            if (textEditor!!) {
                // Text mode renders only the sticker view through its own createBitmap.
                var checkRef: Bitmap = stickerView?.createBitmap()!!

                CoroutineScope(Dispatchers.IO).launch {
                    image = trimTransparentBorders(checkRef)
                    launch(Dispatchers.Main) {
                        persistBitmap(image!!)
                    }
                }
            } else {

                // Image mode captures the outPutFrame view instead, so whatever that frame holds
                // ends up in the saved image.
                val outputFrame = findViewById<View>(R.id.outPutFrame)
                image = ViewBitmaps.capture(outputFrame)!!

                CoroutineScope(Dispatchers.IO).launch {
                    image = trimTransparentBorders(image!!)
                    launch(Dispatchers.Main) {
                        persistBitmap(image!!)
                    }
                }

            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Shrinks the bitmap, compresses it to WebP at falling quality until it is under 100 KB,
     * writes the last result to file, and then notifies saveListener.
     */
    private fun writeCompressedWebp(file: File, bitmap: Bitmap, saveListener: StickerView.SaveListener) {
        try {
            val out = FileOutputStream(file)
            var bos: ByteArrayOutputStream? = null
            val x = BitmapResizer.resize(BitmapResizer.resize(bitmap))
            // Starting at 100000 makes the size check true on entry, so at least one compression
            // pass always runs and bos is set before the write.
            var imageSize = 100000
            var imageQuality = 70

            // Lower the quality until the image is smaller than 100KB
            while (imageSize / 1000 >= 100) {
                bos = ByteArrayOutputStream()

                x.compress(Bitmap.CompressFormat.WEBP,
                    imageQuality,
                    bos)
                imageSize = bos.toByteArray().size
                // Quality drops by 10 per pass, so passes run at 70, 60, 50 and so on.
                imageQuality -= 10
                Log.w("IMAGE SIZE IS NOW", imageSize.toString() + "")

            }
            try {
                out.write(bos!!.toByteArray())
                out.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } catch (e: IOException) {
            Log.d(TAG, "saveStickerToCacheException: ${e.message}")
            e.printStackTrace()
        }

        Log.e(
            (TAG),
            "saveImageToGallery: the path of bmp is " + file.absolutePath
        )
        // Called after both try blocks, so the listener also runs when an IOException was only
        // logged.
        saveListener.onSaved()
    }

    /**
     * Registered in a property initializer, which runs during construction and so before the
     * activity starts, as the activity result API requires. adjust launches it.
     */
    var cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 1)
    )

    /**
     * Handles request codes 111 and 112; any result other than RESULT_OK is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Code 111 carries a drawable resource id. A value of 0 means none, and nothing is
            // added.
            111 -> if (intent != null) {
                val id = intent.getIntExtra("extra_sticker_id", 0)
                if (id != 0) stickerView!!.addSticker(BitmapSticker(ContextCompat.getDrawable(this, id)))
            }

            // Code 112 is the eraser result started by showEraser. The "extra_sticker_erase" extra
            // must be present, and an empty value resets stickerPath to the launch path.
            112 -> if (intent != null) {
                val sticker = intent.getStringExtra("extra_sticker_erase")!!
                stickerPath =
                    if (sticker.isEmpty()) getIntent().getStringExtra("stickerPath") else sticker
                loadPreviewImage(sticker)
            }
            else -> {}
        }


    }


    /**
     * Back goes through three steps in order. A text editor with no stickers leaves at once;
     * otherwise an expanded emoji sheet is collapsed; otherwise a dialog asks before leaving.
     */
    override fun onBackPressed() {
        if (textEditor!!) {
            if (stickerView?.getStickerCount() == 0) {
                finish()
                return
            }
        }
        if (BottomSheetBehavior.from(findViewById<View>(R.id.emojibottomsheet)!!).state == BottomSheetBehavior.STATE_EXPANDED) {
            BottomSheetBehavior.from(findViewById<View>(R.id.emojibottomsheet)!!).setState(
                BottomSheetBehavior.STATE_COLLAPSED
            )
            return
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(this@MinoVanActivity)
        val factory = layoutInflater
        val view: View = factory.inflate(R.layout.dialog_discord, null)
        builder.setView(view)
        // The dialog's three buttons get handlers built with this activity; what each button does
        // lives in those handler classes.
        view.findViewById<ConstraintLayout>(R.id.cv_btn_ok)!!.setOnClickListener(ActionClickHandler(this, 1))
        view.findViewById<ConstraintLayout>(R.id.btnDeny)!!.setOnClickListener(ViewClickHandler(this, 1))
        view.findViewById<ConstraintLayout>(R.id.btnDiscord)!!.setOnClickListener(DismissClickListener(this, 1))

        dialog = builder.create()
        dialog?.setCanceledOnTouchOutside(false)

        if (dialog != null) {
            // Showing is skipped while the activity is finishing, but the window below is still
            // sized.
            if (isFinishing) {
            } else dialog?.show()
            val displaymetrics = resources.displayMetrics

            val width1 = displaymetrics.widthPixels
            val layoutParams = dialog?.window?.attributes!!
            // The dialog is 85% of the screen width, so a 1080-pixel-wide screen gives 918 pixels.
            layoutParams.width = (width1 * 0.85).toInt()
            dialog?.setCanceledOnTouchOutside(false)

            dialog?.window?.attributes = layoutParams
            dialog?.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog?.window!!.setGravity(Gravity.CENTER)


        }
    }

    /**
     * Builds the editor. It sets up the sticker view and its icons, reads the launch extras, loads
     * the preview and wires the buttons and listeners. In text mode it may also preload an ad and
     * open the text dialog.
     */
    @SuppressLint("WrongConstant")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInitializer.setAppLocale(this@MinoVanActivity)

        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (_: Exception) {
        }
        setContentView(R.layout.activity_sticker_maker)
        supportActionBar!!.hide()

        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this)
        val fontMap: HashMap<String, String> = HashMap()

        fontMap["Arial"] = "Arial.ttf"
        fontMap["Eutemia"] = "Eutemia.ttf"
        fontMap["GREENPIL"] = "GREENPIL.ttf"
        fontMap["Grinched"] = "Grinched.ttf"
        fontMap["Helvetica"] = "Helvetica.ttf"
        fontMap["Libertango"] = "Libertango.ttf"
        fontMap["Metal Macabre"] = "MetalMacabre.ttf"
        fontMap["Parry Hotter"] = "ParryHotter.ttf"

        fontMap["SCRIPTIN"] = "SCRIPTIN.ttf"
        fontMap["The Godfather v2"] = "TheGodfather_v2.ttf"
        fontMap["Aka Dora"] = "akaDora.ttf"
        fontMap["8bit OPlus"] = "8bit OPlus.ttf"
        fontMap["Adrip"] = "adrip1.ttf"
        fontMap["Austie Hollow"] = "Austie Hollow.ttf"
        fontMap["Austie KittenKlub"] = "Austie KittenKlub.ttf"
        fontMap["Austie Solid"] = "Austie Solid.ttf"
        fontMap["Belinda script"] = "Belinda script.ttf"
        fontMap["Blazed"] = "Blazed.ttf"
        fontMap["Blox2"] = "Blox2.ttf"

        fontMap["Calling Heart"] = "Calling Heart.ttf"
        fontMap["CFExpedition"] = "CFExpedition.ttf"
        fontMap["Chock a BlockNF"] = "Chock a BlockNF.ttf"
        fontMap["Christmaseve"] = "christmaseve.ttf"
        fontMap["Circled"] = "circled.ttf"
        fontMap["CoalhandLuke"] = "CoalhandLuke.ttf"
        fontMap["CracklingFire"] = "CracklingFire.ttf"
        fontMap["Curly Shirley"] = "Curly Shirley.ttf"
        fontMap["EasterFont St"] = "EasterFont St.ttf"
        fontMap["ennobled"] = "ennobled.ttf"

        fontMap["Flames"] = "Flames.ttf"
        fontMap["From Cartoon Blocks"] = "From Cartoon Blocks.ttf"
        fontMap["From Street Art"] = "From Street Art.ttf"
        fontMap["Hey Cutie"] = "Hey Cutie.ttf"
        fontMap["JAB"] = "JAB.ttf"
        fontMap["JFRocOut"] = "JFRocOut.ttf"
        fontMap["JoeJack"] = "JoeJack.ttf"
        fontMap["Jurassic Park"] = "Jurassic Park.ttf"
        fontMap["Kinkee"] = "Kinkee.ttf"
        fontMap["LMS Baby Egg"] = "LMS Baby Egg.ttf"
        fontMap["LoveLetters"] = "LoveLetters.ttf"
        fontMap["Madelina"] = "Madelina.ttf"
        fontMap["National Cartoon"] = "National Cartoon.ttf"
        fontMap["Nervous"] = "Nervous.ttf"
        fontMap["Newlywed"] = "Newlywed.ttf"
        fontMap["Orange juice"] = "Orange juice.ttf"
        fontMap["Rollete Qaku"] = "Rollete Qaku.ttf"
        fontMap["SF Collegiate"] = "SF Collegiate.ttf"
        fontMap["SnowForSanta"] = "SnowForSanta.ttf"
        fontMap["Sound Heart"] = "Sound Heart.ttf"
        fontMap["Starjedi"] = "Starjedi.ttf"
        fontMap["Towerruins"] = "towerruins.ttf"
        fontMap["True Lies"] = "True Lies.ttf"

        val fontNames = ArrayList(fontMap.keys)







        stickerView = findViewById<View>(R.id.sticker_view) as StickerView
        previewView =findViewById(R.id.ivPreview)

        // The sticker view gets three corner icons, each with its own event handler: delete,
        // resize-rotate and flip.
        val deleteIcon = StickerIcon(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_remove_sticker
            ), 0
        )
        deleteIcon.iconEvent = DeleteIconEvent()
        val zoomIcon = StickerIcon(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_resize_rotate
            ), 3
        )
        zoomIcon.iconEvent = RotateIconHandler()
        val flipIcon = StickerIcon(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_view_flip
            ), 1
        )
        flipIcon.iconEvent = FlipIconEvent()
        stickerView?.setIcons(listOf(deleteIcon, zoomIcon, flipIcon))
        stickerView!!.setLocked(false)
        stickerView!!.constrained = true
        stickerView!!.postInvalidate()
        // textEditor must be read here, before any back, save or destroy path unwraps it.
        textEditor = getIntent().getBooleanExtra("TextEditor", false)
        // The "isFrom" extra is required; when it is missing, this line throws and the screen
        // fails to open.
        sourceScreen = getIntent().getStringExtra("isFrom")!!
        packId = getIntent().getLongExtra("packID", 0)
        index = getIntent().getLongExtra("index", 0)

        val path = intent.getStringExtra("stickerPath")
        val pathCopy = intent.getStringExtra("stickerPathCopy")

        stickerPath=path
        stickerPathCopy=pathCopy
        // The preview is loaded from the raw extra even when it is null; loadPreviewImage catches
        // the resulting failure.
        loadPreviewImage(path)
        stickerView?.onStickerOperationListener = object : StickerView.StickerEventListener {
            override fun onStickerDeleted(sticker: Sticker2) {

            }

            override fun onStickerClicked(sticker: Sticker2) {
                // A DeferredUiTask for this activity is posted two seconds after every tap, even
                // when the tap goes no further.
                Handler(Looper.getMainLooper()).postDelayed(DeferredUiTask(this@MinoVanActivity, 0),2000)


                if (!textClickEnabled) return
                if (sticker is TextSticker) {
                    val textSticker = sticker
                    var s = textSticker.text!!
                    // The placeholder title is cleared, so the dialog opens empty rather than
                    // showing the prompt text.
                    if (s == getString(R.string.tap_edit_title)) s = ""
                    Log.d(TAG, "onStickerClickedTextCome: $s")
                    // Cleared before the dialog opens, so further taps are ignored while it is up.
                    textClickEnabled = false
                    val editText = TextEditorDialog.FACTORY.show(
                        this@MinoVanActivity,
                        s,
                        textSticker.getTextColor(),
                        textSticker.textPaint.typeface,
                        textSticker.textStyle
                    )
                    editText.listener = object : TextEditorDialog.TextEditorListener {
                        override fun onStyleChanged(
                            newInputText: String,
                            colorCode: Int,
                            fontStyle: Typeface,
                            selectedStyle: Int
                        ) {
                            // The same TextSticker object is changed in place with the new text,
                            // color, font and style.
                            textSticker.text=newInputText
                            textSticker.applyText()
                            textSticker.setTextColor(colorCode)
                            textSticker.setTypeface(fontStyle)
                            textSticker.textStyle = selectedStyle

                            textSticker.setDrawable(
                                ContextCompat.getDrawable(
                                    this@MinoVanActivity,
                                    R.drawable.sticker_transparent_background
                                )!!
                            )
                            textSticker.setTextColor(colorCode)
                            textSticker.alignment = Layout.Alignment.ALIGN_CENTER
                            textSticker.resizeText()

                            // Replace the edited sticker in place and redraw
                            val view = stickerView!!
                            Log.d("StickerView", "updateStickerCheckSizeStickers: Before Update" + view.stickers.size)
                            // Looks up the sticker by identity. editedIndex keeps whatever value
                            // it already had if no match is found.
                            for (i in 0 until view.stickers.size) {
                                if (view.stickers[i] === textSticker) {
                                    view.editedIndex = i
                                }
                            }
                            if (view.editedIndex != -1) {
                                Log.d("StickerView", "updateStickerCheckSizeStickers Pos: " + view.editedIndex)
                                // Puts the same object back in its slot, so the visible effect
                                // comes from the invalidate that redraws it.
                                view.stickers[view.editedIndex] = textSticker
                                view.invalidate()
                            }
                            Log.d("StickerView", "updateStickerCheckSizeStickers: AfterUpdate " + view.stickers.size)


                        }
                    }

                }
            }

            override fun onStickerDragFinished(sticker: Sticker2) {

            }

            override fun onStickerZoomFinished(sticker: Sticker2?) {

            }

            override fun onStickerFlipped(sticker: Sticker2) {

            }

            override fun onStickerDoubleTapped(sticker: Sticker2) {

            }


            override fun onStickerAdded(sticker: Sticker2) {
                Log.d(TAG, "onStickerAdded")
            }

            override fun onStickerTouchedDown(sticker: Sticker2) {
            }

        }


        // The user packs observer is tied to this activity's lifecycle, so it stops when the
        // activity is destroyed.
        viewModel.repository.getUserCreatedPacks(false).observe(this@MinoVanActivity, UserPacksObserver2(this@MinoVanActivity, 1))
        val handler= Handler(getMainLooper())

        // Save goes through CropAdClickListener with a main-thread handler rather than calling
        // saveSticker directly.
        findViewById<View>(R.id.btn_save)!!.setOnClickListener(
            CropAdClickListener(
                this@MinoVanActivity,
                handler
            )
        )
        findViewById<View>(R.id.btn_back)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                goBack(v)
            }
        })
        findViewById<View>(R.id.btnReset)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                resetEditor(v)
            }
        })
        // The view's own save callback returns RESULT_OK with the launch intent and closes the
        // screen.
        stickerView!!.setSaveListener(object : StickerView.SaveListener {
            override fun onSaved() {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })


        if (textEditor!!) {

            // The ad is preloaded only when three things hold: the view model says to show it, the
            // shared counter on CropActivity is null, and the user is not premium. A throwing load
            // is ignored.
            if (viewModel.getCreateStickerAd().toShow && CropActivity.PACK_ADDED_SPAWN_COUNTER ==null) {
                var firebaseAdId = getString(R.string.Creat_Sticker_Int)
                val isPremium = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isPremium", false)
                if (!isPremium) {
                    try {
                        InterstitialAd.load(
                            this@MinoVanActivity,firebaseAdId
                            ,
                            AdRequest.Builder().build(),
                            InterstitialAdLoadCallback()
                        )
                    } catch (ignored:Exception) {
                    }
                }

            }
            findViewById<LinearLayout>(R.id.btnAdjust)!!.visibility = View.GONE
            // Text mode hides the adjust button and simulates a tap on the add-text button right
            // away.
            findViewById<LinearLayout>(R.id.btnAddText)!!.performClick()
        } else {
            findViewById<LinearLayout>(R.id.btnAdjust)!!.visibility = View.VISIBLE
        }
        val filter = IntentFilter("finish_activity")
        registerReceiver(finishReceiver, filter)


    }


    /**
     * In text mode this clears the shared CropActivity counter, which lets a later text-mode
     * onCreate consider loading an ad again.
     */
    override fun onDestroy() {
        if (textEditor!!) {
            CropActivity.PACK_ADDED_SPAWN_COUNTER = null
        }
        unregisterReceiver(finishReceiver)
        super.onDestroy()

    }


    /**
     * Crops away fully transparent rows and columns. A pixel counts only if its ARGB int is
     * exactly 0. Partly transparent or transparent non-black pixels are kept. For example, a
     * 512x512 image with content in rows 100 to 300 gives top 100 and bottom 300. Column scans
     * then cover rows 100 to 300, a span of numRows pixels.
     */
    fun trimTransparentBorders(image: Bitmap): Bitmap {
        try {


            val height = image.height
            val width = image.width

            var top = 0
            var left = 0
            var bottom = height
            var right = width
            // All-zero reference row. A scanned row matches it only if every pixel in it is
            // exactly 0.
            val rowTransparent = IntArray(width)
            val rowPixels = IntArray(width)
            Arrays.fill(rowTransparent, 0)

            // Find the top transparent rows
            for (y in 0 until height) {
                image.getPixels(rowPixels, 0, width, 0, y, width, 1)
                // If every row is transparent, top stays 0 and bottom stays height, so numRows
                // becomes height + 1. The column read then runs past the image, and the catch
                // returns the original bitmap.
                if (!Arrays.equals(rowTransparent, rowPixels)) {
                    top = y
                    break
                }
            }

            // The bottom scan starts one row below top, so the top content row itself is
            // not compared.
            val maxTopBound: Int = top + 1

            // Find the bottom transparent rows
            for (y in height - 1 downTo maxTopBound) {
                image.getPixels(rowPixels, 0, width, 0, y, width, 1)
                if (!Arrays.equals(rowTransparent, rowPixels)) {
                    bottom = y
                    break
                }
            }

            val numRows = bottom - top + 1
            val columnTransparent = IntArray(numRows)
            val columnPixels = IntArray(numRows)
            Arrays.fill(columnTransparent, 0)

            // Find the left transparent columns
            for (x in 0 until width) {
                // Reads one column of numRows pixels starting at row top. Stride 1 places the
                // pixels one after another in columnPixels.
                image.getPixels(columnPixels, 0, 1, x, top, 1, numRows)
                if (!Arrays.equals(columnTransparent, columnPixels)) {
                    left = x
                    break
                }
            }

            Arrays.fill(columnTransparent, 0)
            // The right scan starts one column past left, mirroring the bottom scan. Example:
            // width 512 with content in columns 50 to 400 gives left 50 and right 400.
            val maxLeftBound: Int = left + 1

            // Find the right transparent columns
            for (x in width - 1 downTo maxLeftBound) {
                image.getPixels(columnPixels, 0, 1, x, top, 1, numRows)
                if (!Arrays.equals(columnTransparent, columnPixels)) {
                    right = x
                    break
                }
            }

            // Create a new cropped bitmap
            return Bitmap.createBitmap(image, left, top, right - left, bottom - top)
        }catch (_:Exception){
            // On any exception, including zero size or an out-of-range crop, this falls back to
            // the untrimmed image.
            return image
        }
    }


    /**
     * Reads the EXIF orientation of the file at imagePath and rotates by 90, 180 or 270 degrees to
     * match. Any other value, mirrored ones included, returns the bitmap unchanged. A null path or
     * an unreadable file throws to the caller.
     */
    private fun rotateByExif(bitmap: Bitmap, imagePath: String?): Bitmap {
        val exif = ExifInterface(imagePath!!)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270f)
            else -> bitmap
        }
    }

    /**
     * Fits the bitmap inside maxWidth by maxHeight while keeping its aspect ratio; non-positive
     * bounds return it unchanged. Example: 1000x500 (ratio 2.0) into 972x1344 (ratio about 0.72)
     * takes the width branch and gives 972x486.
     */
    private fun scaleToFit(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        if (maxHeight <= 0 || maxWidth <= 0) return bitmap

        val aspectRatio = bitmap.width.toFloat() / bitmap.height
        val viewAspectRatio = maxWidth.toFloat() / maxHeight

        val newWidth: Int
        val newHeight: Int

        if (viewAspectRatio > aspectRatio) {
            newHeight = maxHeight
            newWidth = (maxHeight * aspectRatio).toInt()
        } else {
            newWidth = maxWidth
            newHeight = (maxWidth / aspectRatio).toInt()
        }

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    /**
     * Every call goes to setupEmojiSheet, which decides whether to build the sheet or only change
     * its state.
     */
    fun addEmoji(view: View) {
        setupEmojiSheet(this)
    }


    /**
     * Opens the crop screen with stickerPathCopy and the current destination extras. Its result
     * goes to the handler given to cropLauncher.
     */
    fun adjust(view: View) {
        val intent = Intent(this, CropActivity::class.java)

        intent.putExtra("stickerPath", stickerPathCopy)
        intent.putExtra("isFrom", sourceScreen)
        intent.putExtra("packID", packId)
        intent.putExtra("Resize", true)
        intent.putExtra("index", index)
        cropLauncher.launch(intent)

    }

    /**
     * Rotates about the origin. createBitmap with the matrix returns a new bitmap sized to the
     * rotated bounds, with filtering on.
     */
    private fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix().apply {
            postRotate(degrees)
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }


    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == 4) {
            supportFragmentManager.findFragmentByTag(
                TextEditorDialog::class.java.name
            )
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Decodes, orients and scales the image at imagePath into the preview, at most 90% of the
     * screen width and 70% of its height. Any failure is only printed.
     */
    fun loadPreviewImage(imagePath: String?) {
        try {
            val dm = resources.displayMetrics
            val screenWidth = dm.widthPixels
            val screenHeight = dm.heightPixels
            val maxWidth = (screenWidth * 0.9).toInt()
            val maxHeight = (screenHeight * 0.7).toInt()
            val file = File(imagePath)
            val options = BitmapFactory.Options()
            // decodeFile returns null for an unreadable file, and assigning that to a non-null
            // Bitmap throws, which the catch below absorbs.
            var bitmap: Bitmap = BitmapFactory.decodeFile(file.absolutePath, options)

            bitmap = rotateByExif(bitmap, imagePath)
            bitmap = scaleToFit(bitmap, maxWidth, maxHeight)

            previewView?.setImageBitmap(bitmap)

            // A second load reads the path as a URI through MediaStore. When it succeeds, it
            // replaces the first image and is scaled against the full screen height; when it
            // throws, the first image stays shown.
            var image = MediaStore.Images.Media.getBitmap(
                contentResolver,
                Uri.parse(imagePath)
            )
            image = rotateByExif(image, imagePath)
            image = scaleToFit(image, maxWidth, screenHeight)

            previewView!!.setImageBitmap(image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Routes the on-screen back button through the same logic as the system back key.
     */
    fun goBack(view: View) {
        onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == 4) {
            supportFragmentManager.findFragmentByTag(
                TextEditorDialog::class.java.name
            )
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Dismissing here keeps the discard dialog from outliving the visible activity.
     */
    override fun onPause() {
        dialog?.dismiss()
        super.onPause()
    }

    /**
     * Unlocks the sticker view that saveSticker locked, so editing works again when the user
     * returns.
     */
    override fun onResume() {

        stickerView?.setLocked(false)
        stickerView?.invalidate()



        super.onResume()

    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        Log.d(TAG, "onSharedPreferenceChangedChange in MinoVan: ")
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {

        Log.d(TAG, "onStopCalled: ")
        super.onStop()


    }

    /**
     * Restores the launch image, reloads the preview from it and removes every sticker.
     */
    fun resetEditor(view: View) {
        stickerPath=intent.getStringExtra("stickerPath")
        loadPreviewImage(stickerPath)
        stickerView!!.removeAllStickers()
    }

    /**
     * Starts the eraser on the current image under request code 112, whose result onActivityResult
     * reads.
     */
    fun showEraser(view: View) {
        var intent = Intent(this, EraserActivity::class.java)
        intent.putExtra("stickerPath", stickerPath)
        intent.putExtra("edit", false)
        startActivityForResult(intent, 112)
    }

    /**
     * Grid adapter for one emoji page. Each string in the array is prefixed with "u+" and turned
     * into display text by EmojiCodeFormatter.
     */
    inner class StickerGridAdapter(
        private val emojis: Array<String>,
        context: Context
    ) : RecyclerView.Adapter<StickerGridAdapter.StickerViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getItemCount(): Int {
            Log.d(TAG, "getItemCountCalled: " + emojis.size)
            return emojis.size
        }

        override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
            Log.d(TAG, "onBindViewHolderCalledNow: ")

            holder.label.text = EmojiCodeFormatter.toEmoji("u+" + emojis[position])
        }

        inner class StickerViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {
            val label: TextView

            init {
                label = view.findViewById<View>(R.id.sticker_image) as TextView
                // Each item's click listener receives its holder and this activity, so it can
                // reach both the tapped item and the editor.
                view.setOnClickListener(StickerSelectListener(this, this@MinoVanActivity))
            }
        }

        /**
         * Inflates item_sticker for each new holder. The holder looks up its TextView and sets the
         * click listener once per view, not on every bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
            val view = inflater.inflate(R.layout.item_sticker, parent, false)
            return StickerViewHolder(view)
        }
    }

}
