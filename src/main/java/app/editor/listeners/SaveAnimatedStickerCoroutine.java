/*
 * Coroutine body that prepares and starts the export of an animated sticker for a
 * QuanoTiaActivity. It creates an empty, timestamp-named .mp4 in a cache subfolder. It appends
 * arguments that overlay the activity's overlay file on its video to the activity's
 * pendingStickers list. Then it copies that list into commandArray, logs each entry, and passes
 * the array and output path to convertToGif. Exceptions raised inside the try block are logged,
 * not thrown.
 */
package app.editor.listeners;

import android.util.Log;

import com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity;

import di.p;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import wh.d_2;
import yh.g_2;

@yh.e_2(c = "com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity$saveCreateAnimatedSticker$1$1", f = "QuanoTiaActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveAnimatedStickerCoroutine extends g_2 implements p {
    public final QuanoTiaActivity activity;

    @Override
    public final Object g(Object obj, Object obj2) {

        // Builds a fresh instance through b and runs its body i on it, so each launch has its own
        // continuation.
        return ((SaveAnimatedStickerCoroutine) b(obj, (d_2) obj2)).i(uh.i_2.a);
    }

    @Override
    public final d_2<uh.i_2> b(Object obj, d_2<?> continuation) {
        return (d_2<uh.i_2>) (d_2) new SaveAnimatedStickerCoroutine(this.activity, (d_2) continuation);
    }

    @Override
    public final Object i(Object obj) {
        j4.d_2.p(obj);

        Objects.requireNonNull(this.activity);

        File tempDir = new File(this.activity.getCacheDir(), "stickertemp");
        String tag = "PreviewVideoActivity";
        if (!tempDir.exists()) {
            // The result of mkdirs is not checked; if the folder still does not exist,
            // createNewFile throws and the catch below logs it.
            tempDir.mkdirs();
        }
        // The file is named by the current time in milliseconds and created empty before any
        // arguments are built.
        File outputFile = new File(tempDir, System.currentTimeMillis() + ".mp4");
        try {
            outputFile.createNewFile();
            QuanoTiaActivity quanoTiaActivity = this.activity;
            // Arguments are appended to the activity's existing pendingStickers list, not a new
            // one, so anything it already holds comes first in the command copied below.
            ArrayList<String> overwriteArgs = quanoTiaActivity.pendingStickers;
            z9.i_2.y(overwriteArgs);
            overwriteArgs.add("-y");
            ArrayList<String> videoInputArgs = this.activity.pendingStickers;
            z9.i_2.y(videoInputArgs);
            // The video is the first input (index 0) and the overlay the second (index 1); the
            // filter string refers to them by those indexes.
            videoInputArgs.add("-i");
            ArrayList<String> videoPathArgs = this.activity.pendingStickers;
            z9.i_2.y(videoPathArgs);
            videoPathArgs.add(this.activity.videoPath);
            ArrayList<String> overlayInputArgs = this.activity.pendingStickers;
            z9.i_2.y(overlayInputArgs);
            overlayInputArgs.add("-i");
            ArrayList<String> overlayPathArgs = this.activity.pendingStickers;
            z9.i_2.y(overlayPathArgs);
            overlayPathArgs.add(this.activity.overlayPath);

            ArrayList<String> filterFlagArgs = this.activity.pendingStickers;
            z9.i_2.y(filterFlagArgs);
            filterFlagArgs.add("-filter_complex");

            // scales the overlay to the video size and draws it at the top left corner
            String scaleFilter = "[1:v]scale=" + this.activity.videoWidth + ':' + this.activity.videoHeight;
            ArrayList<String> filterArgs = this.activity.pendingStickers;
            z9.i_2.y(filterArgs);
            // With videoWidth 512 and videoHeight 512 the argument becomes
            // [1:v]scale=512:512[ovrl];[0:v][ovrl]overlay=x=0:y=0.
            filterArgs.add(scaleFilter + "[ovrl];[0:v][ovrl]overlay=x=0:y=0");

            ArrayList<String> codecFlagArgs = this.activity.pendingStickers;
            z9.i_2.y(codecFlagArgs);
            // The output uses the mpeg4 codec and the ultrafast preset, and the output path is the
            // last argument.
            codecFlagArgs.add("-c:v");

            ArrayList<String> codecArgs = this.activity.pendingStickers;
            z9.i_2.y(codecArgs);
            codecArgs.add("mpeg4");

            ArrayList<String> presetFlagArgs = this.activity.pendingStickers;
            z9.i_2.y(presetFlagArgs);
            presetFlagArgs.add("-preset");

            ArrayList<String> presetArgs = quanoTiaActivity.pendingStickers;
            z9.i_2.y(presetArgs);
            presetArgs.add("ultrafast");

            ArrayList<String> outputArgs = quanoTiaActivity.pendingStickers;
            z9.i_2.y(outputArgs);
            outputArgs.add(outputFile.getAbsolutePath());

            ArrayList<String> sizedArgs = this.activity.pendingStickers;
            z9.i_2.y(sizedArgs);
            // The array is sized from the whole list and filled index by index, so afterwards
            // commandArray mirrors pendingStickers; a list that was empty beforehand gives 12
            // entries.
            quanoTiaActivity.commandArray = new String[sizedArgs.size()];
            ArrayList<String> countedArgs = this.activity.pendingStickers;
            z9.i_2.y(countedArgs);
            int size = countedArgs.size();
            for (int i = 0; i < size; i++) {
                String[] commands = this.activity.commandArray;
                z9.i_2.y(commands);
                ArrayList<String> copiedArgs = this.activity.pendingStickers;
                z9.i_2.y(copiedArgs);
                commands[i] = copiedArgs.get(i);
            }

            Log.d(tag, "saveCreateAnimatedStickerCheck: 3");
            int logIndex = 0;
            // Logs each command entry on its own line under CMD==>>, stopping once logIndex
            // reaches the array length.
            while (true) {
                String[] currentCommands = this.activity.commandArray;
                Integer commandCount = currentCommands != null ? Integer.valueOf(currentCommands.length) : null;
                z9.i_2.y(commandCount);
                if (logIndex >= commandCount.intValue()) {
                    break;
                }
                String[] loggedCommands = this.activity.commandArray;
                z9.i_2.y(loggedCommands);
                Log.d("CMD==>>", "" + loggedCommands[logIndex]);
                logIndex++;
            }
            String[] finalCommands = quanoTiaActivity.commandArray;
            String outputPath = outputFile.getAbsolutePath();
            z9.i_2.A(outputPath, "file.absolutePath");
            quanoTiaActivity.convertToGif(finalCommands, outputPath);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception from file creation, argument building or convertToGif is printed and
            // logged here, and the body then returns normally.
            Log.d("CommandExecute", "OnException  " + e);
        }
        return uh.i_2.a;
    }


    public SaveAnimatedStickerCoroutine(QuanoTiaActivity quanoTiaActivity, d_2<? super SaveAnimatedStickerCoroutine> continuation) {
        super(continuation);
        this.activity = quanoTiaActivity;
    }
}
