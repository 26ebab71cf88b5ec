/*
 * Opens the frame crop under Robolectric with the input and output paths the video editor passes,
 * chooses an aspect, presses done and probes the written file. Two further cases check that Back
 * leaves with no output and that an FFmpeg failure keeps the screen open. Tests that wait for the
 * crop poll the main looper, because the screen finishes from work posted back to it.
 */
package com.zaltevio.stickersforwhatsapp.videoeditor.videoframecrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.TestVideos;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/** The frame crop, started with the extras the video editor passes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCropActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        AppLauncher.stopKoin();
    }

    private static VideoCropActivity open(File input, File output) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCropActivity.class);
        intent.putExtra("VIDEO_CROP_INPUT_PATH", input.getPath());
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", output.getPath());
        // setup() brings the screen to resumed with both paths in place.
        return Robolectric.buildActivity(VideoCropActivity.class, intent).setup().get();
    }

    private static void waitUntilFinishing(Activity activity) throws InterruptedException {
        // Polls up to 500 times at 20 ms without asserting, so callers check isFinishing
        // themselves.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void cropsTheFrameToTheChosenAspectAndReturnsOk() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "FrameCropVideos");
        // A one-second 160x120 clip in the files folder FrameCropVideos, with the output written
        // beside it.
        File video = TestVideos.make(dir, 1, 160, 120);
        File output = new File(dir, "frameCropVideo.mp4");
        VideoCropActivity crop = open(video, output);

        crop.findViewById(R.id.btn_crop_portrait).performClick();
        // The chosen aspect shows as selected.
        assertTrue(crop.findViewById(R.id.btn_crop_portrait).isSelected());
        crop.findViewById(R.id.btn_crop_done).performClick();
        waitUntilFinishing(crop);

        assertTrue(crop.isFinishing());
        // A finished crop reports RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // 8:16 inside 160x120: the full height, half of it wide
        assertTrue(TestVideos.probe(output).matches("\\w+,60,120,5"));
    }

    @Test
    public void theLandscapeRatioTakesTheFullWidth() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "FrameCropVideos");
        File video = TestVideos.make(dir, 1, 160, 120);
        File output = new File(dir, "frameCropVideo.mp4");
        VideoCropActivity crop = open(video, output);

        crop.findViewById(R.id.btn_crop_landscape).performClick();
        assertTrue(crop.findViewById(R.id.btn_crop_landscape).isSelected());
        // Selection is exclusive: choosing landscape clears portrait.
        assertFalse(crop.findViewById(R.id.btn_crop_portrait).isSelected());
        crop.findViewById(R.id.btn_crop_done).performClick();
        waitUntilFinishing(crop);

        // The full 160-pixel width is kept, and the height is 80, half the width.
        assertTrue(TestVideos.probe(output).matches("\\w+,160,80,5"));
    }

    @Test
    public void backLeavesWithoutCropping() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "FrameCropVideos");
        File output = new File(dir, "frameCropVideo.mp4");
        VideoCropActivity crop = open(TestVideos.make(dir, 1, 160, 120), output);

        crop.findViewById(R.id.btn_back_crop).performClick();

        assertTrue(crop.isFinishing());
        // Back sets RESULT_CANCELED, and no output file is written.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertTrue(!output.exists());
    }

    @Test
    public void aCropFFmpegRefusesClosesTheProgressDialogAndKeepsTheScreenOpen() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "FrameCropVideos");
        dir.mkdirs();
        File broken = new File(dir, "broken.mp4");
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        // The registered metadata reads as a 1000 ms 160x120 clip, while the bytes themselves are
        // not a video.
        TestVideos.register(broken.getPath(), 1000, 160, 120);
        VideoCropActivity crop = open(broken, new File(dir, "frameCropVideo.mp4"));

        crop.findViewById(R.id.btn_crop_done).performClick();
        // Waits up to ten seconds for FFmpeg's failure to appear in the log.
        for (int i = 0; i < 500 && ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("failed with returnCode")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("failed with returnCode")));
        assertFalse(crop.isFinishing());
        // The progress dialog is closed, while the screen itself stays open.
        assertFalse(crop.convertDialog.isShowing());
    }
}
