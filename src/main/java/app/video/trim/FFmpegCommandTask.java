/*
 * Runs one FFmpeg command and reacts to its return code. FFmpeg.execute blocks until the command
 * ends. On success it hides the progress dialog and opens QuanoTiaActivity with the output path
 * and the pack context. On cancellation it only hides the dialog. On any other failure it either
 * deletes the output and asks the activity to run a rebuilt command once more, or hides the dialog
 * and shows a toast.
 */
package app.video.trim;

import android.content.Intent;
import android.util.Log;

import android.widget.Toast;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity;
import com.zaltevio.stickersforwhatsapp.videoeditor.ui.ActVideoTrimmer;

import java.io.File;

public final class FFmpegCommandTask implements Runnable {
    public final String[] command;
    public final ActVideoTrimmer activity;
    public final boolean retryEnabled;

    public FFmpegCommandTask(String[] command, ActVideoTrimmer activity, boolean retryEnabled) {
        this.command = command;
        this.activity = activity;
        this.retryEnabled = retryEnabled;
    }

    @Override
    public final void run() {
        // 0 means success, 255 means the command was cancelled
        int returnCode = FFmpeg.execute(command);
        if (returnCode != 0) {
            if (returnCode != 255) {
                Log.d("TAG", "execFFmpegBinaryCheck: 1 " + retryEnabled);
                Log.d("TAG", "execFFmpegBinaryCheck: 2 false");
                Log.d("TAG", "execFFmpegBinaryCheck: 3 " + activity.videoInfo);
                // A retry happens only when this task allows it and the activity has no videoInfo.
                // Every other failure goes straight to the error path.
                if (retryEnabled && activity.videoInfo == null) {
                    // The output left by the failed run is removed so that the second run starts
                    // without it.
                    File file = new File(activity.outputPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    // run once more with a rebuilt command and no further retry
                    activity.execFFmpeg(activity.buildCommand(), false);
                } else {
                    activity.updateProgressDialog(false);
                    // The toast is posted through runOnUiThread because this task's thread is not
                    // assumed to be the UI thread.
                    activity.runOnUiThread(() -> Toast.makeText(activity, "Failed to trim", Toast.LENGTH_SHORT).show());
                }
            } else {
                activity.updateProgressDialog(false);
                Log.v("TAG", "Command cancelled");
            }
        } else {
            // The dialog is hidden before the next screen starts. The intent carries the output
            // path plus isFrom, index and packID from the activity.
            activity.updateProgressDialog(false);
            Intent intent = new Intent(activity, QuanoTiaActivity.class);
            intent.putExtra("DATA", activity.outputPath);
            intent.putExtra("stickerPath", "");
            intent.putExtra("isFrom", activity.isFrom);
            intent.putExtra("index", activity.index);
            intent.putExtra("packID", activity.packID);
            activity.startActivity(intent);
        }
    }
}
