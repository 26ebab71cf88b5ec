/*
 * Runs one screen action per click, chosen by the mode given to the constructor. onClick casts the
 * untyped target to the class that mode expects and calls into that screen. Mode 0 asks the
 * picker's host activity for camera permission, and mode 1 dismisses the preview dialog and saves
 * the sticker. Mode 2 checks the trimmer's selection and then opens the sticker maker, starts an
 * FFmpeg compression or shows a message. A target whose class does not match its mode fails with
 * ClassCastException at the cast.
 */
package app.listeners

import android.media.MediaMetadataRetriever
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Toast
import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity
import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity
import com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity
import com.zaltevio.stickersforwhatsapp.videoeditor.ui.ActVideoTrimmer
import app.ui.AnimatedCategoriesFragment
import timeformat.DateFormatter
import ralnodor.zaltevio.stickersforwhatsapp.R
import java.io.File

internal class ActionClickHandler(
    private val target: Any,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            MODE_INITIAL -> {
                // The fragment's activity must be a PickerActivity, or the second cast throws.
                val view1 = target as MediaPickerFragment
                (view1.activity as PickerActivity).checkCameraPermission()
            }

            MODE_CLICK_JOIN -> {
                val view1 = target as MinoVanActivity
                // The safe call skips a null dialog, and saveSticker still runs either way.
                view1.dialog?.dismiss()
                view1.saveSticker()
            }

            MODE_SET_ON_CLICK_LISTENER -> {

                val view1 = target as ActVideoTrimmer
                // One builder serves every log line, and setLength(0) empties it before each new
                // message.
                val stringBuilder: StringBuilder = StringBuilder()
                stringBuilder.append("onPostCreateCheckValue lastMaxValue: ")
                    .append(view1.endTime)
                Log.d("TAG", stringBuilder.toString())
                stringBuilder.setLength(0)
                stringBuilder.append("onPostCreateCheckValue lastMinValue: ")
                    .append(view1.startTime)
                Log.d("TAG", stringBuilder.toString())
                stringBuilder.setLength(0)
                stringBuilder.append("onPostCreateCheckValue lastMinValue: ")
                    .append((view1.endTime - view1.startTime))
                Log.d("TAG", stringBuilder.toString())
                // The span is endTime minus startTime. For example, start 3 and end 15 give 12,
                // which is over 10, so only the toast is shown and nothing else in this mode runs.
                if (view1.endTime - view1.startTime > 10L) {
                    Toast.makeText(view1, "Max Duration For Sticker Is 10s", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    mediaMetadataRetriever.setDataSource(view1.videoUri.toString())
                    // Going by its use here, the value for key 19 is logged as height and stored
                    // in videoHeight, and key 18 is logged as width.
                    val extractMetadata = mediaMetadataRetriever.extractMetadata(19)
                    val extractMetadata1 = mediaMetadataRetriever.extractMetadata(18)
                    stringBuilder.setLength(0)
                    stringBuilder.append("onPostCreateCheckWidth: ").append(extractMetadata1)
                    Log.d("TAG", stringBuilder.toString())
                    stringBuilder.setLength(0)
                    stringBuilder.append("onPostCreateCheckheght: ").append(extractMetadata)
                    Log.d("TAG", stringBuilder.toString())
                    // A missing value makes the safe call yield null, and !! then throws
                    // NullPointerException; a non-numeric string throws NumberFormatException.
                    view1.videoHeight = extractMetadata?.toInt()!!
                    val videoWidth = extractMetadata1?.toInt()!!
                    // All three tests must hold to take the direct path. For example, width 1280,
                    // height 720 and a span of 8 with savedPosition 8 open QuanoTiaActivity with
                    // no compression.
                    if (videoWidth != 3840 && view1.videoHeight != 2160 &&
                        view1.endTime - view1.startTime == view1.savedPosition.toLong()
                    ) {
                        // extras must be non-null here. The passed video is the URI already stored
                        // under trim_video_uri, not a newly encoded file.
                        val trimVideoUri = view1.extras!!.getString("trim_video_uri")
                        val intent = Intent(view1, QuanoTiaActivity::class.java)
                        intent.putExtra("DATA", trimVideoUri)
                        intent.putExtra("stickerPath", "")
                        intent.putExtra("isFrom", view1.isFrom)
                        intent.putExtra("index", view1.index)
                        intent.putExtra("packID", view1.packID)
                        view1.startActivity(intent)
                    } else if (SystemClock.elapsedRealtime() - view1.lastTime >= 800) {

                        // This is reached only when at least 800 ms of elapsedRealtime have passed
                        // since lastTime. Taps inside that window do nothing, and lastTime is
                        // reset on the next line.
                        view1.updateProgressDialog(true)
                        view1.lastTime = SystemClock.elapsedRealtime()
                        val outputName: String
                        // With autoPlay on, the code tries to compress. Otherwise it only builds
                        // the message shown below.
                        if (view1.autoPlay) {

                            // Every run writes the same path, trimVideosTemp/trimVideo.mp4 under
                            // the cache directory, so an earlier output there is replaced.
                            val cacheDir = File(view1.cacheDir, "trimVideosTemp")

                            if (!cacheDir.exists()) cacheDir.mkdirs()
                            val file = File(cacheDir, "trimVideo.mp4")
                            view1.outputPath = file.path
                            // player must be non-null. Playback is paused before the command is
                            // built and run.
                            view1.player!!.setPlayWhenReady(false)
                            // A null videoInfo is only logged; the command is still built.
                            if (view1.videoInfo == null) {
                                var str: String
                                str = "trimVideoCalledThis: "
                                Log.d("TAG", str)
                            }
                            val buildCompressionCommand: Array<String> =
                                view1.buildCompressionCommand()
                            // An array holding just one empty string marks a failed build. Any
                            // other command goes to execFFmpeg, and the return skips the toast.
                            if (!buildCompressionCommand.contentEquals(arrayOf(""))) {
                                view1.execFFmpeg(buildCompressionCommand, isBtnSave = true)
                                return
                            } else {
                                outputName = view1.getString(R.string.txt_command_error)
                            }
                        } else {
                            // The message joins a string resource and startedAt formatted by
                            // DateFormatter.
                            outputName = view1.getString(R.string.txt_smaller) + " " + DateFormatter.format(
                                view1.startedAt
                            )
                        }
                        // This shows either the command-error text or the message built for the
                        // non-autoPlay case.
                        Toast.makeText(view1, outputName, 0).show()
                    }
                }
                return
            }

            else -> {
                val view1 = target as AnimatedCategoriesFragment
                // Any mode other than 0, 1 or 2 falls through to this branch: the tab's reload.
                view1.categoriesViewModel.fetchStickerPacks()
            }
        }
    }

    companion object {
        private const val MODE_INITIAL = 0
        private const val MODE_CLICK_JOIN = 1
        private const val MODE_SET_ON_CLICK_LISTENER = 2
    }
}
