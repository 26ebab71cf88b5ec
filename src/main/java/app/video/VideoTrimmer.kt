package app.video

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.zaltevio.stickersforwhatsapp.videoeditor.ui.ActVideoTrimmer
import videoinfo.VideoInfo

/**
 * Builds the intent that opens the trimmer on a video: create(), set the options, then start() or
 * createIntent(). The trimmer hands the cut clip on to the video editor with isFrom, index and
 * packID.
 */
class VideoTrimmer private constructor() {

    class Options {
        /** 4: the selection is limited to limitSeconds; any other mode lets it cover the whole video. */
        var mode = 0
        var limitSeconds = 0L
        var videoInfo: VideoInfo? = null
    }

    class TrimRequest(
        private val videoPath: String?,
        private val isFrom: String,
        private val index: Long,
        private val packId: Long
    ) {
        val options = Options()

        /** Gives a limited request the sticker limit of 10 s when no limit is set. */
        fun prepare() {
            // A zero or negative limit becomes 10. A positive limit is kept, even one above 10.
            if (options.limitSeconds <= 0L) {
                options.limitSeconds = MAX_SECONDS
            }
        }

        fun validate() {
            requireNotNull(videoPath) { "The video path cannot be null" }
            require(videoPath.isNotEmpty()) { "The video path cannot be empty" }
            // Only mode 4 needs a limit. start runs this check, createIntent does not, and neither
            // of them calls prepare.
            require(options.mode != 4 || options.limitSeconds > 0L) { "A limited trim needs a limit" }
        }

        /**
         * The intent is built without validating, so the path goes in as it stands.
         */
        fun createIntent(activity: Activity): Intent =
            Intent(activity, ActVideoTrimmer::class.java)
                .putExtra(ActVideoTrimmer.TRIM_VIDEO_URI, videoPath)
                .putExtra(ActVideoTrimmer.TRIM_MODE, options.mode)
                .putExtra(ActVideoTrimmer.TRIM_LIMIT_SECONDS, options.limitSeconds)
                .putExtra(ActVideoTrimmer.TRIM_COMPRESS, options.videoInfo != null)
                .putExtra("isFrom", isFrom)
                .putExtra("index", index)
                .putExtra("packID", packId)

        fun start(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
            validate()
            launcher.launch(createIntent(activity))
        }
    }

    companion object {
        /**
         * The limit in seconds that prepare gives a request that has none.
         */
        const val MAX_SECONDS = 10L

        @JvmStatic
        fun create(videoPath: String?, isFrom: String, index: Long, packId: Long) =
            TrimRequest(videoPath, isFrom, index, packId)
    }
}
