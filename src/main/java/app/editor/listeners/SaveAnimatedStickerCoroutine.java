package app.editor.listeners;

import android.util.Log;

import com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

@DebugMetadata(c = "com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity$saveCreateAnimatedSticker$1$1", f = "QuanoTiaActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveAnimatedStickerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final QuanoTiaActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {

        return ((SaveAnimatedStickerCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveAnimatedStickerCoroutine(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);

        Objects.requireNonNull(this.activity);

        // Output goes to a stickertemp folder in the cache directory, created if absent.
        File tempDir = new File(this.activity.getCacheDir(), "stickertemp");
        String tag = "PreviewVideoActivity";
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        // The millisecond timestamp name keeps saves distinct unless two start in the same
        // millisecond.
        File outputFile = new File(tempDir, System.currentTimeMillis() + ".mp4");
        try {
            outputFile.createNewFile();
            QuanoTiaActivity quanoTiaActivity = this.activity;
            ArrayList<String> overwriteArgs = quanoTiaActivity.pendingStickers;
            Intrinsics.checkNotNull(overwriteArgs);
            // Arguments are appended to pendingStickers, never cleared here, so a second run adds
            // after the first run's arguments.
            overwriteArgs.add("-y");
            ArrayList<String> videoInputArgs = this.activity.pendingStickers;
            Intrinsics.checkNotNull(videoInputArgs);
            videoInputArgs.add("-i");
            ArrayList<String> videoPathArgs = this.activity.pendingStickers;
            Intrinsics.checkNotNull(videoPathArgs);
            videoPathArgs.add(this.activity.videoPath);
            ArrayList<String> overlayInputArgs = this.activity.pendingStickers;
            Intrinsics.checkNotNull(overlayInputArgs);
            overlayInputArgs.add("-i");
            ArrayList<String> overlayPathArgs = this.activity.pendingStickers;
            Intrinsics.checkNotNull(overlayPathArgs);
            overlayPathArgs.add(this.activity.getSavedPath());

            ArrayList<String> filterFlagArgs = this.activity.pendingStickers;
            Intrinsics.checkNotNull(filterFlagArgs);
            filterFlagArgs.add("-filter_complex");

            // scales the overlay to the video size and draws it at the top left corner
            String scaleFilter = "[1:v]scale=" + this.activity.videoWidth + ':' + this.activity.videoHeight;
            ArrayList<String> filterArgs = this.activity.pendingStickers;
            Intrinsics.checkNotNull(filterArgs);
            filterArgs.add(scaleFilter + "[ovrl];[0:v][ovrl]overlay=x=0:y=0");

            ArrayList<String> codecFlagArgs = this.activity.pendingStickers;
            Intrinsics.checkNotNull(codecFlagArgs);
            codecFlagArgs.add("-c:v");

            ArrayList<String> codecArgs = this.activity.pendingStickers;
            Intrinsics.checkNotNull(codecArgs);
            codecArgs.add("mpeg4");

            ArrayList<String> presetFlagArgs = this.activity.pendingStickers;
            Intrinsics.checkNotNull(presetFlagArgs);
            presetFlagArgs.add("-preset");

            ArrayList<String> presetArgs = quanoTiaActivity.pendingStickers;
            Intrinsics.checkNotNull(presetArgs);
            presetArgs.add("ultrafast");

            ArrayList<String> outputArgs = quanoTiaActivity.pendingStickers;
            Intrinsics.checkNotNull(outputArgs);
            outputArgs.add(outputFile.getAbsolutePath());

            ArrayList<String> sizedArgs = this.activity.pendingStickers;
            Intrinsics.checkNotNull(sizedArgs);
            // The list is copied into commandArray, sized to the full list, before it is logged
            // and run.
            quanoTiaActivity.commandArray = new String[sizedArgs.size()];
            ArrayList<String> countedArgs = this.activity.pendingStickers;
            Intrinsics.checkNotNull(countedArgs);
            int size = countedArgs.size();
            for (int i = 0; i < size; i++) {
                String[] commands = this.activity.commandArray;
                Intrinsics.checkNotNull(commands);
                ArrayList<String> copiedArgs = this.activity.pendingStickers;
                Intrinsics.checkNotNull(copiedArgs);
                commands[i] = copiedArgs.get(i);
            }

            Log.d(tag, "saveCreateAnimatedStickerCheck: 3");
            int logIndex = 0;
            while (true) {
                String[] currentCommands = this.activity.commandArray;
                Integer commandCount = currentCommands != null ? Integer.valueOf(currentCommands.length) : null;
                Intrinsics.checkNotNull(commandCount);
                if (logIndex >= commandCount.intValue()) {
                    break;
                }
                String[] loggedCommands = this.activity.commandArray;
                Intrinsics.checkNotNull(loggedCommands);
                Log.d("CMD==>>", "" + loggedCommands[logIndex]);
                logIndex++;
            }
            String[] finalCommands = quanoTiaActivity.commandArray;
            String outputPath = outputFile.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(outputPath, "file.absolutePath");
            quanoTiaActivity.convertToGif(finalCommands, outputPath);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("CommandExecute", "OnException  " + e);
        }
        return Unit.INSTANCE;
    }


    public SaveAnimatedStickerCoroutine(QuanoTiaActivity quanoTiaActivity, Continuation<? super SaveAnimatedStickerCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = quanoTiaActivity;
    }
}
