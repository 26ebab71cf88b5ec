package app.videotrimmer.frames

import android.media.MediaMetadataRetriever
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File

/**
 * Shows an image file in the view, from any thread. The trimmer's strip names its frames
 * "<ms>.png" under the video file itself: such a frame is read from the video at that time.
 */
fun ImageView.loadImage(file: File) {
    val video = file.parentFile
    val frame = if (!file.exists() && video != null && video.isFile) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(video.path)
            // The name is the frame's time in milliseconds and getFrameAtTime takes microseconds,
            // so "1500.png" reads the frame at 1,500,000 µs. A name that is not a number throws
            // and falls back to Glide.
            retriever.getFrameAtTime(file.nameWithoutExtension.toLong() * 1000)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    } else null
    // The frame is read on the calling thread; only setting the view is posted to the view's
    // thread.
    post {
        if (frame != null) setImageBitmap(frame) else Glide.with(this).load(file).into(this)
    }
}
