/*
 * Lets the user outline part of a sticker image and save that part as a PNG. Glide loads the image
 * into originalBitmap, and setupCropCanvas scales it into resultBitmap through drawCanvas. onTouch
 * draws a dashed freehand, circle or rectangle outline onto that same bitmap while a magnifier
 * follows the finger. The Ok button turns the outline and its bounding box into a cropped bitmap,
 * writes it to the tray icon file and posts ResultRunnable; cutoutFromPath does the same with a
 * MaskGenerator mask and posts PreviewRunnable. onResume resets the outline state, and a
 * finish_activity broadcast closes the screen.
 */
package com.zaltevio.stickersforwhatsapp.minovan

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

import crop.ActivityClickListener
import crop.ActivityClickListener2
import crop.CropPoint
import imaging.BitmapSaver
import listeners.BackClickListener
import minovan.ui.InterstitialAdLoadCallback
import crop.ResetButtonRunnable

import cutout.CutoutCallback
import cutout.MaskGenerator

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import kotlin.jvm.internal.Ref
import kotlin.math.sqrt

import app.listeners.ClearSearchClickListener
import app.listeners.MultiActionClickListener
import listeners.RotateListener

import org.koin.androidx.viewmodel.ext.android.viewModel

import preview.PreviewRunnable

import results.ResultRunnable

import setup.InitCanvasRunnable

import app.stickers.StickerViewModel

import ralnodor.zaltevio.stickersforwhatsapp.R

/**
 * Handles touches on the crop view and clicks on the Ok button, and receives auto crop results as
 * the CutoutCallback.
 */
class CropActivity : AppCompatActivity(), View.OnTouchListener, View.OnClickListener,CutoutCallback{
    /**
     * Progress dialog shown while a crop is saved; cutoutFailed and onActivityResult dismiss it.
     */
    var convertDialog: AlertDialog? = null
    /**
     * Tray icon file last written by cutoutFromPath.
     */
    var cutoutFile: File?=null
    /**
     * Same loaded image as originalBitmap at Glide's size; cutoutFromPath copies its pixels
     * through the mask.
     */
    var sourceBitmap: Bitmap? = null
    /**
     * Bitmap shown in cropImageView at view size. drawCanvas paints the scaled image and the
     * outline into it, and onClick replaces it with the crop result.
     */
    var resultBitmap: Bitmap? = null
    /**
     * With dstRect, scales the whole originalBitmap to bitmapViewWidth by bitmapViewHeight on
     * every redraw.
     */
    var srcRect: Rect? = null
    var originalBitmap: Bitmap? = null
    var drawCanvas: Canvas? = null
    /**
     * Circle of the magnifier hole, reset on each move.
     */
    var previewPath: Path? = null
    /**
     * Outline in view coordinates. It is rebuilt on each move and closed on lift, and it is null
     * after onResume until the next drag, which makes onClick keep the whole image.
     */
    var cropPath: Path? = null
    /**
     * Clamped move points of the current drag; the down point is not added to it.
     */
    var cropPoints: ArrayList<CropPoint>? = null
    /**
     * Path of the saved crop, set by onClick and put back to initialPath in onResume.
     */
    var outputPath: String?=null
    /**
     * Last point drawn, so lifting the finger draws a final line from there to the lift point.
     */
    var lastX = 0f
    var lastY = 0f
    /**
     * Size of the displayed image in view pixels, set by setupCropCanvas; move points are clamped
     * to it.
     */
    var bitmapViewHeight = 0
    var dstRect: Rect? = null
    var bitmapViewWidth = 0
    /**
     * Circle mode center, together with the radius field below; onClick turns them into a bounding
     * box.
     */
    var centerX = 0f
    var centerY = 0f
    var stickerPath:String?=null
    /**
     * Path from the intent, kept so onResume can restore outputPath after a rotation has changed
     * stickerPath.
     */
    var initialPath:String?=null
    /**
     * Enum name of the JPEG format, so rotated files get the extension .JPEG.
     */
    val fileExtension = Bitmap.CompressFormat.JPEG.toString()
    /**
     * Degrees from the intent. setupCropCanvas rotates once when it is 90, 180 or 270 and then
     * sets it to 0.
     */
    var imageOrientation:Int?=null
    lateinit var rotateView:ImageView
    /**
     * Blocks a second Ok press until onResume clears it.
     */
    var isProcessing = false
    lateinit var cropImageView: ImageView
    lateinit var previewHandView: ImageView
    /**
     * cropLeft, cropTop, cropRight and cropBottom bound the outline. They start at the down point,
     * widen on lift over all cropPoints, and onClick recomputes them from the circle.
     */
    var cropRight = 0f
    var cropBottom = 0f
    /**
     * Time of the last down; a lift within 100 ms of it counts as a tap.
     */
    var touchDownTime: Long = 0
    /**
     * White dashed stroke for outlines, built in setupCropCanvas.
     */
    var strokePaint: Paint? = null
    var radius = 0f
    /**
     * Size Glide loads the image at, and the box setupCropCanvas fits it within.
     */
    var targetHeight = 0
    var targetWidth = 0
    var cropLeft = 0f
    var cropTop = 0f
    /**
     * Point where the drag began; circle and rectangle modes span from here to the current touch.
     */
    var downX = 0f
    var downY = 0f
    @JvmField
    var cropMode = 0
    /**
     * Current touch point, clamped to the displayed image while moving.
     */
    var touchX = 0f
    var touchY = 0f
    /**
     * Values from the launching intent; onCreate throws if isFrom is absent.
     */
    var fromScreen=""
    var packId=0L
    var index=0L
    var resize:Boolean?=null
    /**
     * Cleared in onDestroy, so a Glide result that arrives afterwards is ignored.
     */
    @JvmField
    var activityRef = WeakReference(this)
    /**
     * Mask source for auto crop; cutoutFromPath reads its maskBuffer.
     */
    var maskHelper = MaskGenerator(this)

    private val viewModel: StickerViewModel by viewModel()

    companion object{
        // Shared across instances; onCreate requests an ad only while this is null.
        @JvmField
        var interstitialAd:InterstitialAd?=null
        // Read and cleared by the editor in text mode; nothing sets it, so its ad is requested there.
        @JvmField
        var PACK_ADDED_SPAWN_COUNTER: Int? = null
    }

    /**
     * Registered in onStart and unregistered in onDestroy.
     */
    val finishReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    Log.d("TAG", "onReceiveCalled: ${intent.action}")
                    // Only the finish_activity action closes the screen; any other action is just
                    // logged.
                    when(intent.action){
                        "finish_activity"->{
                            finish()
                        }
                    }
                }
            }

    /** Auto crop found no mask: the progress dialog closes and the screen stays as it was. */
    override fun cutoutFailed() {
        // The safe call makes this a no-op when no dialog was created.
        convertDialog?.dismiss()
    }

    /**
     * Builds the cutout from the mask, trims it, saves it and posts a preview, and it needs
     * sourceBitmap to be loaded. Pixels are copied into a blank bitmap of the same size and
     * config. Unset pixels there stay 0, so the trim can find the content by looking for nonzero
     * values.
     */
    override fun cutoutFromPath() {
        val source = sourceBitmap!!
        val mask = Bitmap.createBitmap(source.width, source.height, source.config!!)
        // Keep only the pixels whose mask value is above 0.6
        for (y in 0 until maskHelper.maskHeight) {
            for (x in 0 until maskHelper.maskWidth) {
                try {
                    // Each getFloat advances the buffer, so the mask is read row by row in the
                    // same y then x order as the loops.
                    if (1.0 - maskHelper.maskBuffer.getFloat() < 0.4) {
                        mask.setPixel(x, y, source.getPixel(x, y))
                    }
                } catch (e: Exception) {
                    // A pixel whose read or copy throws is logged and skipped, and the loop goes
                    // on.
                    Log.e("TAG", "generateMaskImage: $e")
                }
            }
        }
        // Rewinds so the next call reads the mask from its start.
        maskHelper.maskBuffer.rewind()
        var newBitmap = mask
        val width = newBitmap.width
        val height = newBitmap.height
        // The defaults cover the whole bitmap, so an empty mask leaves all four edges as they are
        // and the full blank bitmap is kept.
        var topMost = 0
        var leftMost = 0
        var bottomMost = height
        var rightMost = width
        val pixels = IntArray(width * height)
        newBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // Trim the empty border: first and last non-empty column and row
        for (i in 0 until width) {
            var isLineBlank = true
            for (j in 0 until height) {
                if (pixels[i + j * width] != 0) {
                    leftMost = i
                    isLineBlank = false
                    break
                }
            }
            if (!isLineBlank) {
                break
            }
        }

        // The row scan starts at leftMost, and the later scans stop at leftMost and topMost, since
        // no content lies beyond edges already found.
        for (j in 0 until height) {
            var isLineBlank = true
            for (i in leftMost until width) {
                if (pixels[i + j * width] != 0) {
                    topMost = j
                    isLineBlank = false
                    break
                }
            }
            if (!isLineBlank) {
                break
            }
        }

        for (i in width - 1 downTo leftMost) {
            var isLineBlank = true
            for (j in (height - 1) downTo topMost) {
                if (pixels[i + j * width] != 0) {
                    rightMost = i
                    isLineBlank = false
                    break
                }
            }
            if (!isLineBlank) {
                break
            }
        }

        for (j in height - 1 downTo topMost) {
            var isLineBlank = true
            for (i in (width - 1) downTo leftMost) {
                if (pixels[i + j * width] != 0) {
                    bottomMost = j
                    isLineBlank = false
                    break
                }
            }
            if (!isLineBlank) {
                break
            }
        }

        // Example: content in columns 10 to 49 gives leftMost 10 and rightMost 49, so croppedWidth
        // is 39.
        val croppedWidth = rightMost - leftMost
        val croppedHeight = bottomMost - topMost
        // If the crop throws, newBitmap stays the untrimmed mask image.
        try {
            newBitmap = Bitmap.createBitmap(newBitmap, leftMost, topMost, croppedWidth, croppedHeight)
        } catch (err: Exception) {
        }
        try {
        Log.d("TAG", "cutoutFromPathPAthdfdfd: ${cutoutFile}")
            // Overwrites the single tray icon file that onClick also writes.
            cutoutFile = getTrayIconFile()
            BitmapSaver.save(newBitmap, cutoutFile!!, Bitmap.CompressFormat.PNG)
            if (cutoutFile!!.canRead()) {
                // Ref.ObjectRef holds the path for PreviewRunnable, which takes that holder type.
                val finalPath = Ref.ObjectRef<String>()
                finalPath.element = cutoutFile!!.absolutePath
                // Posted 500 ms later on the main looper, and only when the saved file is
                // readable.
                Handler(Looper.getMainLooper()).postDelayed(
                    PreviewRunnable(
                        this,
                        finalPath,
                        2
                    ), 500
                )
            }
        } catch (e: IOException) {
            // On a write failure isProcessing is cleared and no preview is posted.
            Log.d("TAG", "cutoutFromPathException: " + 4 + e.message)
            e.printStackTrace()
            isProcessing = false
        }
    }

    /**
     * Starts an ad load, reads the intent, finds views and wires listeners. cropPoints is created
     * here before any touch can arrive, and initCanvs queues the canvas setup.
     */
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_crop)
        supportActionBar!!.hide()
        // An ad is requested only when the view model allows it, none is held yet and the
        // isPremium preference is false; load errors are ignored.
        if (viewModel.getCreateStickerAd().toShow && interstitialAd==null){
            val admobInterstitialId=getString(R.string.Creat_Sticker_Int)
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isPremium", false)) {
                try {
                    val build = AdRequest.Builder().build()
                    InterstitialAd.load(
                        this,
                        admobInterstitialId,
                        build,
                        InterstitialAdLoadCallback()
                    )
                } catch (e: Exception) {
                }
            }
        }
        stickerPath=intent.getStringExtra("stickerPath")
        initialPath=stickerPath
        fromScreen=intent.getStringExtra("isFrom")!!
        packId=intent.getLongExtra("packID", 0)
        index=intent.getLongExtra("index", 0)
        resize=intent.getBooleanExtra("Resize", false)
        Log.d("TAG", "onCreateCheck: $stickerPath")
        imageOrientation=intent.getIntExtra("imageOrientation", 0)
        previewHandView = findViewById(R.id.ivPreviewHand)!!
        rotateView = findViewById(R.id.img_rotate)!!
        cropImageView=findViewById(R.id.im_crop_image_view)!!
        // onTouch and resetCrop use cropPoints with !!, so it must exist before the first touch.
        cropPoints = ArrayList()
        val btnSkip=findViewById<View>(R.id.btn_ok)!!
        btnSkip.setOnClickListener(this)
        // Canvas setup is queued on the view rather than run here.
        initCanvs(findViewById<View>(R.id.term_view)!!)
        previewPath = Path().apply {reset() }
        rotateView.setOnClickListener(RotateListener(this, 1))
        findViewById<View>(R.id.btn_back)!!.setOnClickListener(BackClickListener(this))
        val textViewFree = findViewById<TextView>(R.id.tv_free)!!
        val textViewSquare = findViewById<TextView>(R.id.tv_square)!!
        val textViewCircle = findViewById<TextView>(R.id.tv_circle)!!
        val textViewAuto = findViewById<TextView>(R.id.tv_Auto)!!
        val imgAuto = findViewById<ImageView>(R.id.img_Auto)!!
        val imgFree = findViewById<ImageView>(R.id.img_free)!!
        val imgSquare = findViewById<ImageView>(R.id.img_square)!!
        val imgCircle = findViewById<ImageView>(R.id.img_circle)!!
        val btnAuto=findViewById<ConstraintLayout>(R.id.btnAuto)!!
        val btnCircle=findViewById<ConstraintLayout>(R.id.btnCircle)!!
        val btnSquare=findViewById<ConstraintLayout>(R.id.btnSquare)!!
        val btnFree=findViewById<ConstraintLayout>(R.id.btnFree)!!
        // Each mode button has its own listener class; the ints passed to them are not read in
        // this class.
        btnAuto.setOnClickListener(ClearSearchClickListener(this, 1))
        btnCircle.setOnClickListener(MultiActionClickListener(this, 1))
        btnSquare.setOnClickListener(ActivityClickListener(this, 0))
        btnFree.setOnClickListener(ActivityClickListener2(this, 0))

    }


    /**
     * Draws the outline as the finger moves. Down starts a new outline and resets an older one.
     * Move adds a point, rebuilds and redraws the shape and updates the magnifier. Up treats a
     * short press as a tap that clears everything, and otherwise closes the outline, computes its
     * bounds and dims the area outside it. Cancel hides the magnifier. Returning true keeps the
     * gesture coming to this view.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val action = motionEvent.action
        // Any touch relabels the skip button as next and disables rotation until setupCropCanvas
        // runs again.
        val tvSkip = findViewById<TextView>(R.id.tvSkip)!!
        tvSkip.text = getString(R.string.next)
        rotateView.isClickable = false
        // The action codes are MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action == 3) {
                        previewHandView.setImageResource(0)
                    }
                } else {
                    touchX = motionEvent.x
                    touchY = motionEvent.y
                    val tempTouchX = touchX
                    val tempTouchY = touchY
                    // Example: with a 600 by 800 view, a move to (-5, 900) is stored as (0, 800).
                    if (tempTouchX < 0) {
                        touchX = 0f
                    }
                    if (tempTouchY < 0) {
                        touchY = 0f
                    }
                    if (tempTouchX > bitmapViewWidth) {
                        touchX = bitmapViewWidth.toFloat()
                    }
                    if (tempTouchY > bitmapViewHeight) {
                        touchY = bitmapViewHeight.toFloat()
                    }
                    cropPoints!!.add(CropPoint(touchX, touchY))
                    // Started fresh at the down point on each move, since shapes are redrawn from
                    // scratch rather than extended.
                    cropPath = Path().apply {moveTo(downX, downY) }
                    val currentX = touchX
                    val currentY = touchY
                    // Snapshot for the magnifier: the original image at view size, in which the
                    // touched circle then shows the drawn result.
                    val bitmapSnapshot = Bitmap.createBitmap(
                        bitmapViewWidth,
                        bitmapViewHeight,
                        originalBitmap!!.config!!
                    )
                    val canvasSnapshot = Canvas(bitmapSnapshot)
                    canvasSnapshot.drawBitmap(originalBitmap!!, srcRect, dstRect!!, null)
                    previewPath!!.reset()
                    previewPath!!.addCircle(
                        currentX,
                        currentY,
                        bitmapViewWidth / 8f,
                        Path.Direction.CW
                    )
                    val holeRadius = bitmapViewWidth / 8f
                    val paintClear = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = Color.BLACK
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                    }
                    // CLEAR punches a transparent hole of radius bitmapViewWidth / 8. SRC_OUT then
                    // draws resultBitmap only where the snapshot is transparent, so the hole shows
                    // the outline being drawn and the rest shows the plain image.
                    canvasSnapshot.drawPath(previewPath!!, paintClear)
                    paintClear.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                    canvasSnapshot.drawBitmap(resultBitmap!!, 0f, 0f, paintClear)
                    val paintStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        strokeWidth = 7f
                        style = Paint.Style.STROKE
                        color = Color.WHITE
                    }
                    // The ring is inset by half of its 7 px width so it lies inside the hole; the
                    // 10 px dot marks the touch point.
                    canvasSnapshot.drawCircle(
                        currentX,
                        currentY,
                        holeRadius - paintStroke.strokeWidth / 2,
                        paintStroke
                    )
                    paintStroke.style = Paint.Style.FILL
                    canvasSnapshot.drawCircle(
                        currentX,
                        currentY,
                        10f,
                        paintStroke
                    )
                    // Magnified preview: a square a quarter of the view width around the touch point
                    val imageViewSize = (bitmapViewWidth * 2 / 8f).toInt()
                    val radius = bitmapViewWidth / 8f

                    // Clip the preview at the bitmap bounds
                    val left = currentX - radius
                    val top = currentY - radius
                    // Example: bitmapViewWidth 800 gives a 200 px square and radius 100. A touch
                    // at x 750 has left 650, and 650 + 200 reaches 800, so width becomes 800 - 750
                    // + 100 = 150 and the square ends at the edge.
                    var width = imageViewSize
                    // Example: a touch at x 50 gives left -50, so centerLeft becomes radius and
                    // the square starts at x 0.
                    var height = imageViewSize

                    // Right boundary
                    if (left + imageViewSize >= bitmapViewWidth) width = (bitmapViewWidth - currentX + radius).toInt()

                    // Bottom boundary
                    if (top + imageViewSize >= bitmapViewHeight) height = (bitmapViewHeight - top).toInt()

                    // Left boundary
                    val centerLeft = if (left < 0f) radius else currentX

                    // Top boundary
                    val centerTop = if (top < 0f) radius else currentY

                    // A touch in the upper left attaches the preview's start to glV75 and its end
                    // to the parent. A touch in the upper right, below, attaches its end to glV25
                    // and its start to the parent.
                    val layoutParamss = previewHandView.layoutParams as ConstraintLayout.LayoutParams


                    // Move the preview away from the finger; 0 is the parent id
                    if (currentX <= bitmapViewWidth * 0.5 && currentY <= bitmapViewWidth * 0.5) {
                        if (layoutParamss.startToStart == 0) {
                            layoutParamss.startToStart = R.id.glV75
                            layoutParamss.endToEnd = 0
                        }
                        previewHandView.layoutParams = layoutParamss
                        previewHandView.setImageBitmap(
                            Bitmap.createBitmap(
                                bitmapSnapshot,
                                (centerLeft - radius).toInt(),
                                (centerTop - radius).toInt(),
                                width,
                                height
                            )
                        )
                    }
                    if (currentX >= bitmapViewWidth * 0.5 && currentY <= bitmapViewWidth * 0.5 && layoutParamss.endToEnd == 0) {
                        layoutParamss.endToEnd = R.id.glV25
                        layoutParamss.startToStart=0
                    }
                    previewHandView.layoutParams = layoutParamss
                    // If creating the magnified bitmap throws, the previous preview stays.
                    try {
                    previewHandView.setImageBitmap(
                        Bitmap.createBitmap(
                            bitmapSnapshot,
                            (centerLeft - radius).toInt(),
                            (centerTop - radius).toInt(),
                            width,
                            height
                        )
                    )
                    }catch (e:Exception){}
                    // Circle and rectangle modes first redraw the plain image over resultBitmap to
                    // wipe the previous shape. Freehand draws over what is there, and since its
                    // path holds every point, redrawing it in full each move keeps it whole.
                    when (cropMode) {
                        0 -> {
                            // Smooth freehand path: cubic segments through the touch points
                            val path = cropPath
                            val size = cropPoints!!.size
                            var mid1X = Float.NaN
                            var mid1Y = Float.NaN
                            var mid2X = Float.NaN
                            var mid2Y = Float.NaN
                            var mid3X = Float.NaN
                            var mid3Y = Float.NaN
                            // For point i, mid1 is the current point, prev the one before it, mid3
                            // the one before that and next the following point; the last point
                            // uses itself as next. Example with smoothness 0.16 and points at x 0,
                            // 10, 20, 30 on one line, i = 2: the control points lie at 10 + 20 ×
                            // 0.16 = 13.2 and 20 - 20 × 0.16 = 16.8.
                            for (i in 0 until size) {
                                if (java.lang.Float.isNaN(mid1X)) {
                                    val point1 = cropPoints!![i]
                                    mid1X = point1.x
                                    mid1Y = point1.y
                                }
                                val prevX: Float
                                val prevY: Float
                                if (!java.lang.Float.isNaN(mid2X)) {
                                    prevX = mid2X
                                    prevY = mid2Y
                                } else if (i > 0) {
                                    val mid2 = cropPoints!![i - 1]
                                    prevX = mid2.x
                                    prevY = mid2.y
                                } else {
                                    prevX = mid1X
                                    prevY = mid1Y
                                }
                                if (java.lang.Float.isNaN(mid3X)) {
                                    if (i > 1) {
                                        val mid3 = cropPoints!![i - 2]
                                        mid3X = mid3.x
                                        mid3Y = mid3.y
                                    } else {
                                        mid3X = prevX
                                        mid3Y = prevY
                                    }
                                }
                                val nextX: Float
                                val nextY: Float
                                if (i < size - 1) {
                                    val point4 = cropPoints!![i + 1]
                                    nextX = point4.x
                                    nextY = point4.y
                                } else {
                                    nextX = mid1X
                                    nextY = mid1Y
                                }
                                if (i == 0) {
                                    path!!.moveTo(mid1X, mid1Y)
                                } else {
                                    val smooth = smoothness
                                    path!!.cubicTo(
                                        prevX + (mid1X - mid3X) * smooth,
                                        prevY + (mid1Y - mid3Y) * smooth,
                                        mid1X - (nextX - prevX) * smooth,
                                        mid1Y - (nextY - prevY) * smooth,
                                        mid1X,
                                        mid1Y
                                    )
                                }
                                // Shifts the window: current becomes prev, prev becomes the point
                                // before, and next becomes current.
                                mid2X = mid1X
                                mid2Y = mid1Y
                                mid3X = prevX
                                mid3Y = prevY
                                mid1X = nextX
                                mid1Y = nextY
                            }
                            drawCanvas!!.drawPath(path!!, strokePaint!!)
                        }

                        1 -> {

                            redrawOriginal()
                            val path = cropPath
                            val endX = touchX
                            val endY = touchY
                            val dx = downX - endX
                            val dy = downY - endY
                            // Circle mode uses the drag as a diameter: a drag from (0,0) to
                            // (60,80) spans 100 px, giving radius 50 and center (30,40).
                            // this.radius is the field onClick reads, not the magnifier's local
                            // radius.
                            this.radius =
                                sqrt((dy * dy + dx * dx).toDouble()).toFloat() / 2f
                            this.centerX = downX / 2f + endX / 2f
                            centerY = downY / 2f + endY / 2f
                            path!!.addCircle(
                                centerX,
                                centerY,
                                this.radius,
                                Path.Direction.CW
                            )
                            drawCanvas!!.drawPath(path, strokePaint!!)

                        }

                        2 -> {
                            redrawOriginal()
                            val path = cropPath
                            // Rectangle from the down corner to the current touch, closed back to
                            // the down point.
                            path!!.lineTo(downX, touchY)
                            path.lineTo(touchX, touchY)
                            path.lineTo(touchX, downY)
                            path.lineTo(downX, downY)
                            drawCanvas!!.drawPath(path, strokePaint!!)
                        }
                    }
                    // The view shows resultBitmap, so invalidating it redraws the new stroke.
                    cropImageView.invalidate()
                    lastX = touchX
                    lastY = touchY

                }
            } else {
                // A lift within 100 ms of the down is a tap: the points are dropped, the image is
                // reloaded and the plain image is redrawn.
                if (System.currentTimeMillis() - touchDownTime < 100) {
                    cropPoints!!.clear()
                    loadStickerImage()
                    drawCanvas!!.drawBitmap(originalBitmap!!, srcRect, dstRect!!, null)
                    cropImageView.setImageBitmap(resultBitmap)
                } else if (touchX != touchY) {
                    touchX = motionEvent.x
                    touchY = motionEvent.y
                    drawCanvas!!.drawLine(lastX, lastY, touchX, touchY, strokePaint!!)
                    cropPath!!.lineTo(touchX, touchY)
                    cropImageView.invalidate()
                    cropPath!!.close()
                    // INVERSE_WINDING makes the fill cover everything outside the closed outline,
                    // so the dim paint below and the CLEAR in cropImageWithPath act on the
                    // outside.
                    cropPath!!.setFillType(Path.FillType.INVERSE_WINDING)
                    var i2 = 0
                    // Widens the bounds from the down point over every move point, then draws the
                    // dim layer. Example: down (100,100) with points (50,120) and (150,80) gives
                    // left 50, top 80, right 150 and bottom 120.
                    val i22 = cropPoints!!.size
                    while (true) {
                        if (i2 >= i22) {
                            val paint2 = Paint()
                            paint2.setAntiAlias(true)
                            paint2.setColor(resources.getColor(R.color.black))
                            paint2.setAlpha(150)
                            // Black at alpha 150 over the outside darkens what the crop will
                            // remove. The same paint then draws resultBitmap onto itself.
                            drawCanvas!!.drawPath(cropPath!!, paint2)
                            drawCanvas!!.drawBitmap(resultBitmap!!, 0f, 0f, paint2)
                            break
                        }
                        if (cropPoints!![i2].x < cropLeft) {
                            cropLeft = cropPoints!![i2].x
                        }
                        if (cropPoints!![i2].y < cropTop) {
                            cropTop = cropPoints!![i2].y
                        }
                        if (cropPoints!![i2].x > cropRight) {
                            cropRight = cropPoints!![i2].x
                        }
                        if (cropPoints!![i2].y > cropBottom) {
                            cropBottom = cropPoints!![i2].y
                        }
                        i2++
                    }
                }
                // The magnifier is hidden on every lift.
                previewHandView.setImageResource(0)
            }
        } else {
            // A new down discards any earlier outline and restores the plain image.
            if (cropPoints!!.size > 0) {
                resetCrop()
            }
            lastX = motionEvent.x
            lastY = motionEvent.y
            cropPath = Path().apply {moveTo(lastX, lastY) }
            downX = lastX
            downY = lastY
            // Bounds start as the single down point, so a drag with no moves leaves a zero-area
            // box and onClick keeps the whole image.
            cropLeft = downX
            cropTop = downY
            cropRight = downX
            cropBottom = downY
            touchDownTime = System.currentTimeMillis()
        }
        return true
    }

    /**
     * Saves the crop when Ok is pressed and nothing is being processed. The button is disabled,
     * ResetButtonRunnable is posted after 500 ms and the progress dialog is shown. With no
     * outline, or a box of zero or negative area, the whole originalBitmap is saved; otherwise
     * cropImageWithPath cuts out the outlined part. A readable saved file sets outputPath and
     * posts ResultRunnable after 500 ms.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.btn_ok && !isProcessing) {
            view.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed(ResetButtonRunnable(this, view), 500)
            showConvertDialog()
            if (cropMode == 1) {
                // Example: center (30,40) with radius 50 gives bounds -20, -10, 80, 90;
                // cropImageWithPath later clamps the negative ones to 0.
                cropLeft = centerX - radius
                cropTop = centerY - radius
                cropRight = centerX + radius
                cropBottom = centerY + radius
            }
            val f = cropRight - cropLeft
            val f2 = cropBottom - cropTop
            // The area test catches a box with no size, such as width 0 after a drag without
            // moves.
            val bitmap =
                if (cropPath == null || f * f2 <= 0.0f) originalBitmap else cropImageWithPath(f, f2)

            resultBitmap = bitmap
            if (bitmap != null) {
                try {
                    val file = getTrayIconFile()
                    // Written as PNG to the fixed tray icon file, replacing any earlier save.
                    BitmapSaver.save(bitmap, file, Bitmap.CompressFormat.PNG)
                    if (file.canRead()) {
                        outputPath = file.absolutePath
                        Handler(Looper.getMainLooper()).postDelayed(ResultRunnable(this, 1), 500)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    isProcessing = false
                }
            }
            // Set after the save attempt whatever its outcome, so it stays true until onResume
            // clears it.
            isProcessing = true
        }
    }


    /**
     * Rotates resultBitmap by 90 degrees and shows it. It writes the result as a quality 100 JPEG
     * with a timestamped name in the app's external Pictures folder, then reloads the image from
     * that file through loadStickerImage.
     */
    fun rotateAndSave(){
        val rotatedBitmap = rotateBitmap(resultBitmap!!, 90)
        // The SSS milliseconds keep names apart for rotations within the same second.
        val timeStamp = SimpleDateFormat("yyyyMMdd-hhmmss-SSS").format(Date())
        val imageFileName = "Image-$timeStamp."+ fileExtension
        val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageFileName)
        cropImageView.setImageBitmap(rotatedBitmap)
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out!!)
        try {
            out!!.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            out!!.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // stickerPath now points at the rotated file, so later reloads use it; initialPath keeps
        // the intent's path.
        stickerPath=file.absolutePath
        loadStickerImage()
    }
    /**
     * Loads stickerPath through Glide at targetWidth by targetHeight into originalBitmap and
     * sourceBitmap. With no path, it uses a blank ARGB_8888 bitmap of that size and runs
     * setupCropCanvas on the UI thread. submit delivers the bitmap later through the listener,
     * which hands off to CropActivityRunnable on the UI thread. Both callbacks return false so
     * Glide's own handling goes on, and nothing happens once the activity is finishing.
     */
    @SuppressLint("WrongConstant")
    fun loadStickerImage() {
        if (isFinishing) return
        if (!TextUtils.isEmpty(stickerPath)) {
            Glide.with(this)
                .asBitmap().load(stickerPath).apply(
                    RequestOptions().override(targetWidth, targetHeight) as BaseRequestOptions<*>
                ).listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // activityRef is cleared in onDestroy, so a result arriving after that is
                        // dropped.
                        if (activityRef.get() != null) {
                            activityRef.get()!!.originalBitmap = resource
                            runOnUiThread(CropActivityRunnable(this@CropActivity))
                            sourceBitmap=resource
                        }
                        return false
                    }
                }).submit()
            return
        }
        originalBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        runOnUiThread(object : Runnable {
            public override fun run() {
                setupCropCanvas()
            }
        })
    }
    /**
     * Weight of the neighbour directions in the freehand curve; 0 would give straight segments
     * between the points.
     */
    val smoothness: Float = 0.16f
    /**
     * Highlights one mode button: 1 Auto, 2 Circle, 3 Square, 4 Free; any other value changes
     * nothing. Each lookup uses a safe call, so a view that is not found is skipped.
     */
    fun setCropModeUi(mode: Int) {
        when (mode) {
            1 -> {
                findViewById<ConstraintLayout?>(R.id.btnAuto)?.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.square_shape_selected)
                )
                findViewById<ConstraintLayout?>(R.id.btnCircle)?.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.square_shape_unselected)
                )
                findViewById<ConstraintLayout?>(R.id.btnSquare)?.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.square_shape_unselected)
                )
                findViewById<ConstraintLayout?>(R.id.btnFree)?.setBackground(
                   ContextCompat.getDrawable(this, R.drawable.square_shape_unselected)
                )
            }
            2 -> {
                findViewById<ConstraintLayout?>(R.id.btnAuto)?.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.square_shape_unselected)
                )
                findViewById<ConstraintLayout?>(R.id.btnCircle)?.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.square_shape_selected)
                )
                findViewById<ConstraintLayout?>(R.id.btnSquare)?.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.square_shape_unselected)
                )
                findViewById<ConstraintLayout?>(R.id.btnFree)?.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.square_shape_unselected)
                )
            }
            3 -> {
                findViewById<ConstraintLayout?>(R.id.btnAuto)?.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.square_shape_unselected)
                )
                findViewById<ConstraintLayout?>(R.id.btnCircle)?.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.square_shape_unselected)
                )
                findViewById<ConstraintLayout?>(R.id.btnSquare)?.setBackground(
                   ContextCompat.getDrawable(this, R.drawable.square_shape_selected)
                )
                findViewById<ConstraintLayout?>(R.id.btnFree)?.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.square_shape_unselected)
                )
            }
            4 -> {
                findViewById<ConstraintLayout?>(R.id.btnAuto)?.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.square_shape_unselected)
                )
                findViewById<ConstraintLayout?>(R.id.btnCircle)?.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.square_shape_unselected)
                )
                findViewById<ConstraintLayout?>(R.id.btnSquare)?.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.square_shape_unselected)
                )
                findViewById<ConstraintLayout?>(R.id.btnFree)?.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.square_shape_selected)
                )
            }
        }
    }
    /**
     * Creates the UserCreatedPacks folder under internal files if needed. It returns the same
     * TrayIcon_.webp file every time, so each save replaces the last one.
     */
    fun getTrayIconFile(): File {
        val trayIconFile = File(filesDir, "UserCreatedPacks")
        if (!trayIconFile.exists()) {
            trayIconFile.mkdirs()
        }
        return File(trayIconFile, "TrayIcon_.webp")
    }
    /**
     * Fits originalBitmap inside targetWidth by targetHeight keeping its aspect ratio, and creates
     * resultBitmap and drawCanvas at that size. It draws the image and builds the dashed stroke,
     * then rotates once for a nonzero imageOrientation. Last, it sizes cropImageView to the fitted
     * image and starts listening for touches, so onTouch never runs before the canvas exists.
     * Rotation is re-enabled here after onTouch disabled it.
     */
    @SuppressLint("WrongConstant")
    fun setupCropCanvas() {
        rotateView.isClickable=true
        // Aspect ratio as a float: 2000/1000 gives 2, and 3000/2000 gives 1.5.
        val width = originalBitmap!!.width.toFloat() / originalBitmap!!.height
        // Example: a 2000 by 1000 image in a 1000 by 1000 box has ratio 2 > 1, so the width is
        // 1000 and the height is 1000 × 1000 / 2000 = 500; integer division truncates.
        if (width > targetWidth.toFloat() / targetHeight) {
            bitmapViewWidth = targetWidth
            bitmapViewHeight = originalBitmap!!.height * targetWidth / originalBitmap!!.width
        } else {
            bitmapViewHeight = targetHeight
            bitmapViewWidth = originalBitmap!!.width * targetHeight / originalBitmap!!.height
        }
        srcRect = Rect(0, 0, originalBitmap!!.width, originalBitmap!!.height)
        dstRect = Rect(0, 0, bitmapViewWidth, bitmapViewHeight)
        resultBitmap = Bitmap.createBitmap(
            bitmapViewWidth,
            bitmapViewHeight,
            originalBitmap!!.config!!
        )
        drawCanvas = Canvas(resultBitmap!!)
        strokePaint = Paint()
        // -1 is 0xFFFFFFFF, opaque white; the dash effect draws 15 px on and 15 px off.
        strokePaint!!.setColor(-1)
        strokePaint?.setStrokeWidth(7.0f)
        strokePaint?.setStyle(Paint.Style.STROKE)
        strokePaint?.setPathEffect(DashPathEffect(floatArrayOf(15.0f, 15.0f), 0.0f))
        drawCanvas!!.drawBitmap(originalBitmap!!, srcRect, dstRect!!, null)
        cropImageView.setImageBitmap(resultBitmap)
        // Only whether the angle is nonzero matters here, since rotateAndSave turns by 90 in every
        // case. The reset to 0 keeps the reload from rotating again.
        val degrees = when (imageOrientation!!) {
            90 -> 90
            180 -> 180
            270 -> 270
            else -> 0
        }
        if (degrees != 0) {
            rotateAndSave()
            imageOrientation=0
        }
        val layoutParams = cropImageView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = bitmapViewWidth
        layoutParams.height = bitmapViewHeight

        cropImageView.setOnTouchListener(this)
    }

    /**
     * Returns a new filtered bitmap turned by angle degrees; for 90 or 270 the width and height
     * swap.
     */
    fun rotateBitmap(source: Bitmap, angle: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    fun initCanvs(view: View) {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Queued on the view, so InitCanvasRunnable runs on the UI thread after onCreate returns.
        view.post(InitCanvasRunnable(this, view, 1))
    }

    /**
     * The view argument is not read; this only rotates.
     */
    fun onInitRotate(view: View) {
        rotateAndSave()
    }

    fun onInitFinish(view: View){
        finish()
    }

    /**
     * Switches to mode 3 and clears the outline, but only when the mode actually changes.
     */
    fun updateViews4(view: View) {
        if (cropMode != 3) {
            cropMode = 3
            resetCrop()
        }
    }

    /**
     * Clears the points and starts a reload, then redraws the image already held right away, since
     * the Glide load completes later.
     */
    fun resetCrop() {
        cropPoints!!.clear()
        loadStickerImage()
        drawCanvas!!.drawBitmap(originalBitmap!!, srcRect, dstRect!!, null)
        cropImageView.setImageBitmap(resultBitmap)
    }

    /**
     * Paints the plain image over resultBitmap, wiping any drawn shape, and shows it.
     */
    fun redrawOriginal() {
        drawCanvas!!.drawBitmap(originalBitmap!!, srcRect, dstRect!!, null)
        cropImageView.setImageBitmap(resultBitmap)
    }

    /**
     * Cuts the outlined area out of resultBitmap and returns its bounding box of f by f2. The
     * image is first redrawn without strokes. Then the CLEAR paint fills cropPath, whose inverse
     * fill type set on lift clears everything outside the outline. Example clamp with width 800:
     * cropLeft -20 and f 300 start at 0 and stay 300 wide, while cropLeft 600 and f 300 shrink to
     * 200.
     */
    fun cropImageWithPath(f: Float, f2: Float): Bitmap {
        loadStickerImage()
        drawCanvas!!.drawBitmap(originalBitmap!!, srcRect, dstRect!!, null)
        cropImageView.setImageBitmap(resultBitmap)
        val paint = Paint()
        paint.setAntiAlias(true)
        drawCanvas!!.drawARGB(0, 0, 0, 0)
        paint.setColor(-12434878)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        drawCanvas!!.drawPath(cropPath!!, paint)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        drawCanvas!!.drawBitmap(resultBitmap!!, 0.0f, 0.0f, paint)
        var i = cropLeft
        if (i < 0.0f) {
            cropLeft = 0.0f
            i = 0.0f
        }
        var i2 = cropTop
        if (i2 < 0.0f) {
            cropTop = 0.0f
            i2 = 0.0f
        }
        var width = f
        if (i + width > resultBitmap!!.width) {
            width = resultBitmap!!.width - i
        }
        var height = f2
        if (i2 + height > resultBitmap!!.height) {
            height = resultBitmap!!.height - i2
        }
        return Bitmap.createBitmap(resultBitmap!!, i.toInt(), cropTop.toInt(), width.toInt(), height.toInt())
    }

    /**
     * Request code 115 closes the progress dialog, passes the returned intent back with RESULT_OK
     * (-1) and finishes; other codes are ignored.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        if (i == 115) {
            if (convertDialog != null) {
                convertDialog!!.dismiss()
            }
            setResult(-1, intent)
            finish()
        }
    }

    /**
     * Back closes the screen without setting a result.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Shows the progress dialog, which outside touches do not dismiss. It is sized to 65% of the
     * screen width and 35% of its height and centered on a transparent window background. Example:
     * a 1080 by 2400 screen gives a 702 by 840 dialog.
     */
    fun showConvertDialog() {
        convertDialog = AlertDialog.Builder(this).setView(layoutInflater.inflate(R.layout.alert_convert, null as ViewGroup?)).create()
        convertDialog?.setCanceledOnTouchOutside(false)
        if (convertDialog != null) {
            if (!isFinishing) {
                convertDialog?.show()
            }
            val displayMetrics = resources.displayMetrics
            val i: Int = displayMetrics.widthPixels
            val d: Int = displayMetrics.heightPixels
            val layoutParams: WindowManager.LayoutParams = convertDialog?.window?.attributes!!
            layoutParams.width = (i.toDouble()* 0.65).toInt()
            layoutParams.height =  (d.toDouble()* 0.35).toInt()
            convertDialog?.setCanceledOnTouchOutside(false)
            convertDialog?.window?.attributes = layoutParams
            val window = convertDialog?.window!!
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.CENTER)
        }
    }
    override fun onDestroy() {
        // Unregisters the receiver registered in onStart, and clears activityRef so that late
        // Glide results are ignored.
        unregisterReceiver(finishReceiver)
        activityRef.clear()
        super.onDestroy()
    }
    override fun onPause() {
        super.onPause()
    }
    /**
     * Resets the outline and processing state each time the screen returns, so Ok can be pressed
     * again. With cropPath null, Ok saves the whole image until a new outline is drawn, and
     * outputPath goes back to the intent's path.
     */
    override fun onResume() {
        super.onResume()
        Log.d("TAG", "onResumeCheckCalled")

        cropPoints?.clear()
        cropPath = null
        previewPath = Path()
        outputPath = initialPath
        isProcessing = false

    }
    override fun onStart() {
        // Listens for the finish_activity broadcast while the activity is started.
        registerReceiver(finishReceiver, IntentFilter("finish_activity"))
        super.onStart()
    }
}
