/*
 * Handles the end of an asynchronous ffmpeg run and keeps the sticker video it wrote under 500 KB.
 * On success it measures the output, and if it is too large it asks the activity for encoding
 * values, deletes the file and runs ffmpeg again synchronously through ClockSource with the same
 * input, for up to two more passes. Passes that finish small enough, and a zero return code from
 * the last pass, dismiss the activity's dialog and call navigateAfterSave. onResult instead drives
 * a begin, continue and complete sequence on the object it receives.
 */
package quanotia

import android.util.Log
import com.arthenica.mobileffmpeg.Config
import com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity
import ffmpeg.ClockSource
import ffmpeg.ExecutionListener
import listeners.ListenerNotifier.Callback
import java.io.File
import java.io.IOException
import java.util.ArrayList

/**
 * The constructor values are cast only in onExecuted: String, QuanoTiaActivity, String. Wrong
 * types throw there.
 */
class FfmpegCallback(val outputPath: Any?, val activity: Any?, val inputPath: Any?) :Callback,ExecutionListener{

    override fun onExecuted(executionId: Long, returnCode: Int) {
        val outputPath = this.outputPath as String
        val activity = this.activity as QuanoTiaActivity
        val inputPath = this.inputPath as String
        // Zero is success, 255 is cancellation, and any other value is a failure.
        if (returnCode == 0) {
            Log.i("mobile-ffmpeg", "Async command execution completed successfully.");
            // The length is in bytes and uses integer division, so 512,500 bytes gives 500 and
            // passes, while 513,024 bytes gives 501 and triggers a re-encode.
            val finalFile = File(outputPath)
            try {
                // Outputs over 500 KB are re-encoded, at most twice, with smaller settings.
                if (finalFile.length() / 1024 <= 500){
                    Log.i("mobile-ffmpeg", "Command execution completed successfully.");
                    Log.d("PreviewVideoActivity", "processgifVideoCalledM: 3true")
                    activity.dialog?.dismiss()
                    activity.navigateAfterSave()
                }else if (finalFile.length() / 1024 > 500){
                    // The size passed here is in thousands of bytes rather than KiB, for example
                    // 600,000 bytes gives 600. The second argument is 4 here and 5 on the next
                    // pass, and the result must have at least two entries.
                    val params = activity.computeEncodingParams(
                        ((finalFile.length() / 1000)),
                        4
                    )

                    // Entry 1 becomes the fps filter value, and entry 0 becomes both the -r output
                    // rate and the -q quality.
                    val i3 = params[1]
                    val i4 = params[0]
                    Log.d("PreviewVideoActivity", "processgifVideoCheckSome :i3 " + i3);
                    Log.d("PreviewVideoActivity", "processgifVideoCheckSome :i4 " + i4);
                    val outputFile = File(outputPath)
                    // The re-encode writes to the same path it just measured, and -y lets ffmpeg
                    // overwrite without asking.
                    outputFile.delete()
                    val command2 = ArrayList<String>()
                    command2.add("-y")
                    command2.add("-i")
                    command2.add(inputPath)
                    command2.add("-crf")
                    command2.add("23")
                    command2.add("-vf")
                    // Scales to fit inside 512x512 keeping the aspect ratio, converts to rgba, and
                    // centers the result on a transparent 512x512 pad; a 1024x768 input becomes
                    // 512x384 with 64 pixels added above and below.
                    command2.add("fps=" + i3 + ",scale=512:512:force_original_aspect_ratio=decrease,format=rgba,pad=512:512:(ow-iw)/2:(oh-ih)/2:color=#00000000")
                    command2.add("-r")
                    command2.add("" + i4)
                    command2.add("-q")
                    command2.add("" + i4)
                    command2.add("-c:a")
                    command2.add("copy")
                    command2.add(outputPath)
                    val str2 = command2.toTypedArray()

                    // Runs in the same thread as this callback and returns ffmpeg's code, so the
                    // next size check only happens after it finishes.
                    val rc2 = ClockSource.execute(str2)
                    if (rc2 == 0) {
                        val finalFile2 = File(outputPath)
                        if (finalFile2.length() / 1024 <= 500){
                            Log.d("PreviewVideoActivity", "processgifVideoCalledM: 2true")
                            activity.dialog?.dismiss()
                            activity.navigateAfterSave()
                        }else{
                            val params = activity.computeEncodingParams(
                                ((finalFile2.length() / 1000)),
                                5
                            )

                            val i5 = params[1]
                            val i6 = params[0]

                            Log.d("PreviewVideoActivity", "processgifVideoCheckSome :i5 " + i5);
                            Log.d("PreviewVideoActivity", "processgifVideoCheckSome :i6 " + i6);


                            val outputFile2 = File(outputPath)
                            outputFile2.delete()
                            val command3 = ArrayList<String>()
                            command3.add("-y")
                            command3.add("-i")
                            command3.add(inputPath)
                            command3.add("-crf")
                            command3.add("23")
                            command3.add("-vf")
                            command3.add("fps=" + i5 + ",scale=512:512:force_original_aspect_ratio=decrease,format=rgba,pad=512:512:(ow-iw)/2:(oh-ih)/2:color=#00000000")
                            command3.add("-r")
                            command3.add("" + i6)
                            command3.add("-q")
                            command3.add("" + i6)
                            command3.add("-c:a")
                            command3.add("copy")
                            command3.add(outputPath)
                            val str3 = command3.toTypedArray()

                            val rc3 = ClockSource.execute(str3)
                            // After the third pass the size is not checked
                            // again.
                            if (rc3 == 0) {
                                Log.d("PreviewVideoActivity", "processgifVideoCalledM: 1 true")
                                activity.dialog?.dismiss()
                                activity.navigateAfterSave()
                            }
                        }

                    } else {
                        // A failed second pass closes the dialog without navigating.
                        activity.dialog?.dismiss()
                    }
                }

            } catch (e: IOException) {
                // On this path the dialog is left open and navigation does not happen.
                e.printStackTrace()
            }
        } else if (returnCode == 255) {
            // A return code of 255 is a cancellation: logged, and the progress dialog closed.
            Log.i("mobile-ffmpeg", "Async command execution cancelled by user.")
            activity.dialog?.dismiss()
        } else {
            Log.d("PreviewVideoActivity", "processgifVideoException error code : " + returnCode );

            Log.i(
                "mobile-ffmpeg",
                java.lang.String.format("Async command execution failed with rc=%d.", returnCode)
            )
            Config.b()
            activity.dialog?.dismiss()
        }

    }

    /**
     * The argument is cast three times to the same type, and the calls run in begin, continue,
     * complete order; an argument of another type throws on the first cast.
     */
    override fun onResult(arg: Any?) {
        (arg as TypedAnnotation).onBegin()
        (arg as TypedAnnotation).onContinue()
        (arg as TypedAnnotation).onComplete()
    }
}
