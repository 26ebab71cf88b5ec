/*
 * A custom ConstraintLayout that inflates the trimmer layout, passes styled bar, border and
 * overlay settings to its SlidingWindowView, and shows a horizontal strip of video thumbnails. On
 * attach it creates a new TrimRangeController, registers itself as that controller's callback, and
 * connects the sliding window and the thumbnail list's scroll listener to it. On detach it drops
 * both links. loadVideoFrames does work only after attach, once the controller's file and min/max
 * durations are set. It reads the video duration, derives the window length and frame timestamps,
 * then calls back into this view to reset the bars and install the thumbnail adapter.
 * getTrimmerDraft snapshots the controller's current selection and scroll state.
 */
package com.zaltevio.stickersforwhatsapp.videotrimmerfinal

import android.content.Context
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.util.Log
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import draft.TrimDraft
import app.videotrimmer.frames.DividerDecoration
import app.videotrimmer.frames.ScrollPositionListener
import app.videotrimmer.frames.ThumbnailAdapter
import com.zaltevio.stickersforwhatsapp.videotrimmerfinal.slidingwindow.SlidingWindowView
import app.videotrim.TrimRangeController
import app.videotrim.TrimmerCallback
import util.dp
import ralnodor.zaltevio.stickersforwhatsapp.R
import java.io.File
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

class VideoTrimmerView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), TrimmerCallback {

    /**
     * Replaced with a fresh instance on every attach and nulled on detach, so file, durations and
     * listeners must be set on it after the view is attached or they are lost.
     */
    var rangeController: TrimRangeController? = null

    private var leftBarRes = R.drawable.trimmer_left_bar
    private var rightBarRes = R.drawable.trimmer_right_bar
    private var barWidth = context.dp(10f)
    private var borderWidth = 0f
    private var borderColor = Color.RED
    private var overlayColor = Color.argb(120, 183, 191, 207)
    /**
     * Looked up on every access instead of being cached; the !! throws if the inflated layout has
     * no view with this id.
     */
    private val slidingWindowView: SlidingWindowView get() = findViewById<SlidingWindowView>(R.id.slidingWindowView)!!
    private val videoFrameListView: RecyclerView get() = findViewById<RecyclerView>(R.id.videoFrameListView)!!

    init {
        inflate(context, R.layout.layout_video_trimmer, this)
        if(attrs != null) {
            Log.d("TAG", "obtainAttributesCalled: ")

            // Each getter below falls back to the field's current value when its attribute is
            // absent, and every value is pushed to the sliding window right after it is read.
            val styledAttributes = resources.obtainAttributes(attrs, R.styleable.VideoTrimmerView)
            // attribute indexes within the trimmer styleable array
            try {
                leftBarRes = styledAttributes.getResourceId(
                    4,
                    leftBarRes
                )
                slidingWindowView.setLeftBarRes(leftBarRes)

                rightBarRes = styledAttributes.getResourceId(
                    5,
                    rightBarRes
                )
                slidingWindowView.setRightBarRes(rightBarRes)

                barWidth = styledAttributes.getDimension(
                    1,
                    barWidth
                )
                slidingWindowView.setBarWidth(barWidth)

                borderWidth = styledAttributes.getDimension(
                    3,
                    borderWidth
                )
                slidingWindowView.setBorderWidth(borderWidth)

                borderColor = styledAttributes.getColor(
                    2,
                    borderColor
                )
                slidingWindowView.setBorderColor(borderColor)

                overlayColor = styledAttributes.getColor(
                    0,
                    overlayColor
                )
                slidingWindowView.setOverlayColor(overlayColor)
            } catch (e: Exception) {
                Log.d("TAG", "obtainAttributesCalledException: ${e.message}")
            } finally {
                Log.d("TAG", "obtainAttributesCalled: 2")
                // Recycling in finally returns the TypedArray even when a getter throws midway.
                styledAttributes.recycle()
            }
        }

        videoFrameListView.layoutManager =
            LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d("TAG", "obtainAttributesCalled: 3$rangeController")
        rangeController = TrimRangeController()
        rangeController?.callback = this
        Log.d("TAG", "obtainAttributesCalled:4$rangeController")
        rangeController?.apply {
            slidingWindowView.setListener(this)

            // The width used by the divider and scroll listener comes from barWidth, rounded to
            // whole pixels.
            val thumbnailWidth = (context.dp(0f) + barWidth).roundToInt()
            val dividerDecoration = DividerDecoration(thumbnailWidth, overlayColor)
            val scrollListener = ScrollPositionListener(thumbnailWidth, this)

            videoFrameListView.addItemDecoration(dividerDecoration)
            videoFrameListView.addOnScrollListener(scrollListener)
        }
        Log.d("TAG", "obtainAttributesCalled: 5$rangeController")
    }

    /**
     * Clearing the callback before dropping the controller stops the controller from holding a
     * reference to this detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rangeController?.callback = null
        rangeController = null
    }

    fun loadVideoFrames(){
        Log.d("TAG", "obtainAttributesCalled: 666$rangeController")
        Log.d("TAG", "showCalledPresenter: $rangeController")
        rangeController?.apply {
           val context=context
            Log.d("TAG", "showChekckkkkkk: ${this.file?.path}")
            val video = file
            // When a check fails, the method returns before videoLength is written, so the
            // controller keeps its old values.
            val isValid = video != null && maxDuration > 0L && minDuration > 0L && maxDuration >= minDuration
            if (!isValid || video == null) return@apply

            val path = video.path
            val duration = run {
                // If setDataSource throws, a toast is shown and the duration becomes 0. Because
                // minDuration must be positive, the check after the assignment then returns early.
                val retriever = try {
                    MediaMetadataRetriever().apply { setDataSource(path) }
                } catch (e: Exception) {
                    Log.d("TAG", "fetchVideoInfoException: ${e.message}")
                    Toast.makeText(
                        context,
                        context.getString(R.string.txt_error_playing_video),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@run 0L
                }
                val durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                retriever.release()
                // METADATA_KEY_DURATION is in milliseconds; a missing key gives 0.
                durationText?.toLong() ?: 0L
            }
            videoLength = duration
            if (duration < minDuration) return@apply

            // Example: a 20000 ms video with maxDuration 10000 and frameCount 10 gives
            // windowLength 10000, an interval of 1000, and timestamps 0 to 19000, which is 20
            // frames to scroll through.
            windowLength = min(duration, maxDuration)
            val frameInterval = windowLength / frameCount
            val frameTimestamps = ArrayList<Long>()
            // Example: an 8000 ms video with maxDuration 10000 gives windowLength 8000 and an
            // interval of 800. The loop yields 0 to 7200 and stops at 10 frames.
            for (timestamp in 0L until videoLength step frameInterval) {
                frameTimestamps.add(timestamp)
                // a video no longer than the trim window needs only frameCount frames
                if (videoLength == windowLength && frameTimestamps.size == frameCount) break
            }

            // Nothing below runs without a callback, so the offsets stay untouched. frameWidth is
            // rounded up; for example, 954 px over 10 frames gives 96 px per thumbnail.
            callback?.let { trimmerCallback ->
                val frameWidth = trimmerCallback.getSlidingWindowWidth().toFloat() / frameCount
                // The selection is reset to the full trim window before onReady and the listeners
                // run, so they see [0, windowLength].
                startOffset = 0L
                endOffset = windowLength
                callback?.onReady()
                callback?.onFramesExtracted(video, frameTimestamps, ceil(frameWidth).toInt())
                trimListener?.onRangeChanged(startOffset, endOffset)
            }
        }
    }

    /**
     * Setting all four bar coordinates to -1f and invalidating makes the sliding window redraw for
     * the newly loaded video.
     */
    override fun onReady() {
        slidingWindowView.apply {
            leftBarStart = -1f
            leftBarEnd = -1f
            rightBarStart = -1f
            rightBarEnd = -1f
            invalidate()
        }
    }

    /**
     * A new adapter replaces any earlier one, so reloading shows only the new video's frames.
     */
    override fun onFramesExtracted(file: File, frameTimestamps: List<Long>, thumbnailWidth: Int) {
        val adapter = ThumbnailAdapter(file, frameTimestamps, thumbnailWidth)
        videoFrameListView.adapter = adapter
    }

    /**
     * Screen width minus barWidth plus 11 dp on each side. For example, 1080 px with barWidth 30
     * px and 11 dp = 33 px gives 1080 - 2 * 63 = 954.
     */
    override fun getSlidingWindowWidth(): Int {
         return resources.displayMetrics.widthPixels - 2 * (barWidth +  context.dp(11f)).roundToInt()
    }

    /**
     * Returns null when the view is not attached. A missing file yields an empty path, and
     * timestamp records when the snapshot was taken.
     */
    fun getTrimmerDraft(): TrimDraft? {
        val c= rangeController ?: return null
        return TrimDraft(
            videoPath = c.file?.path ?: "",
            startMs = c.startOffset,
            endMs = c.endOffset,
            pixelStart = c.scrollOffset,
            firstVisible = c.firstVisible,
            lastVisible = c.lastVisible,
            timestamp = System.currentTimeMillis()
        )
    }

    /**
     * Receives trim gestures and range changes with start and end in the same millisecond units as
     * the controller's offsets.
     */
    interface TrimListener {
        fun onTrimStarted()
        fun onTrimEnded(startMs: Long, endMs: Long)
        fun onRangeChanged(startMs: Long, endMs: Long)
    }
}
