/*
 * Drives ActVideoTrimmer with an intent built through VideoTrimmer's request API, moves its
 * selection handles with synthetic touches, and checks the start, end and cut labels and the
 * editor intent it launches. open builds the request and starts the trimmer. drag sends a down,
 * move and up sequence. waitForStartedActivity polls until the trimmer has started its next
 * activity, since the cut finishes later. Clips are generated and measured through TestVideos and
 * ffprobe, so the tests compare real codecs, sizes and durations.
 */
package com.zaltevio.stickersforwhatsapp.videoeditor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.TestVideos;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.video.VideoTrimmer;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/** The trimmer, opened the way the video picker opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActVideoTrimmerTest {
    /**
     * The editor that the trimmer opens once the clip is ready, matched by its class name.
     */
    private static final String EDITOR = "com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity";

    @After
    public void tearDown() {
        AppLauncher.stopKoin();
    }

    /** As VideoPickerFragment does: mode 4 with prepare() over 10 s, mode 1 otherwise. */
    private static ActVideoTrimmer open(File video, long durationMs) {
        // A bare activity serves only as the context that createIntent needs.
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        // "FragmentMain" comes back as the editor intent's isFrom extra.
        VideoTrimmer.TrimRequest request = VideoTrimmer.create(video.getPath(), "FragmentMain", 0L, 0L);
        // The threshold is 10000 ms: the 15 s clip takes mode 4 with prepare(), and the 5 s clips
        // take mode 1.
        if (durationMs > 10000) {
            request.getOptions().setMode(4);
            request.prepare();
        } else {
            request.getOptions().setMode(1);
        }
        request.validate();
        Intent intent = request.createIntent(picker);
        ActVideoTrimmer trimmer = Robolectric.buildActivity(ActVideoTrimmer.class, intent).setup().get();
        // Idling runs the work posted during setup, so the duration labels are filled before the
        // tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        return trimmer;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Drags a bar of the selection window by dx pixels, as a finger would. */
    private static void drag(View window, float fromX, float dx) {
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t and a y of 10, their event times 50 ms apart;
        // only x changes, from fromX to fromX + dx.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, fromX + dx, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, fromX + dx, 10, 0));
    }

    private static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 s, to cover the cut finishing. Returns null if
        // nothing was started in that time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static double seconds(File clip) {
        // The options make ffprobe print only the container duration, with no key, so the first
        // output line parses as seconds.
        List<String> out = TestVideos.run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", clip.getPath());
        return Double.parseDouble(out.get(0));
    }

    @Test
    public void cutsTheSelectedRangeAndOpensTheEditorOnTheClip() throws Exception {
        File video = TestVideos.make(new File(RuntimeEnvironment.getApplication().getCacheDir(), "in"), 15, 160, 120);
        ActVideoTrimmer trimmer = open(video, 15000);
        // a 15 s video is limited to a 10 s selection
        assertEquals("00:00", text(trimmer, R.id.txt_start_duration));
        assertEquals("00:10", text(trimmer, R.id.txt_end_duration));

        // move the handles to 2 s and 5 s of the 10 s window
        View window = trimmer.findViewById(R.id.slidingWindowView);
        float bar = barWidth(trimmer);
        // span is the track between the two bars, and it maps to the 10 s window.
        float span = window.getWidth() - 2 * bar;
        // The left bar is grabbed at its centre and moved 0.2 of the span, so 0.2 × 10 s = 2 s.
        // The extra pixel puts it just past the 2 s mark.
        drag(window, bar / 2, 0.2f * span + 1);
        // The right bar is grabbed at its centre and moved back by half the span less one pixel,
        // so 10 − 5 = 5 s, just past the mark. The cut is 5 − 2 = 3 s.
        drag(window, window.getWidth() - bar / 2, -0.5f * span + 1);
        assertEquals("00:02", text(trimmer, R.id.txt_start_duration));
        assertEquals("00:05", text(trimmer, R.id.txt_end_duration));
        assertEquals("3 sec", text(trimmer, R.id.txt_cut_duration));

        // Advances the paused looper's clock by a second, so delayed tasks the trimmer posted run
        // before Done is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        trimmer.findViewById(R.id.btn_done_trim).performClick();
        Intent editor = waitForStartedActivity(trimmer);

        assertNotNull(editor);
        assertEquals(EDITOR, editor.getComponent().getClassName());
        assertEquals("FragmentMain", editor.getStringExtra("isFrom"));
        assertEquals("", editor.getStringExtra("stickerPath"));
        File clip = new File(editor.getStringExtra("DATA"));
        String cut = TestVideos.probe(clip);
        // The probe starts with codec, width and height, so the cut keeps 160×120 and is mpeg4;
        // the rest of the probe is not checked here.
        assertTrue(cut.startsWith("mpeg4,160,120,"));
        // The 3 s selection is allowed 0.2 s either way.
        assertEquals(3.0, seconds(clip), 0.2);

        // A second trim writes over the first one's clip, re-encoded the same way (30 frames a second).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        trimmer.findViewById(R.id.btn_done_trim).performClick();
        // The second run reuses the first clip's path, and the probe below shows the new file
        // matches the first.
        assertEquals(clip.getPath(), waitForStartedActivity(trimmer).getStringExtra("DATA"));
        assertEquals(cut, TestVideos.probe(clip));
    }

    /** The trimmer's bars are 10 dp wide. */
    private static float barWidth(Activity activity) {
        // Converts 10 dp to pixels: at density 1.0 that is 10 px, and at 2.0 it is 20 px.
        return activity.getResources().getDisplayMetrics().density * 10f;
    }

    @Test
    public void aShortVideoSelectedWholeGoesToTheEditorUncut() throws Exception {
        File video = TestVideos.make(new File(RuntimeEnvironment.getApplication().getCacheDir(), "in"), 5, 160, 120);
        // At 5000 ms the clip gets mode 1, and its whole 5 s is selected from the start.
        ActVideoTrimmer trimmer = open(video, 5000);
        assertEquals("00:05", text(trimmer, R.id.txt_end_duration));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        trimmer.findViewById(R.id.btn_done_trim).performClick();
        Intent editor = waitForStartedActivity(trimmer);

        assertEquals(EDITOR, editor.getComponent().getClassName());
        // With the whole clip selected, the editor gets the original file path as DATA, not a new
        // cut.
        assertEquals(video.getPath(), editor.getStringExtra("DATA"));
    }

    @Test
    public void backClosesTheTrimmer() throws Exception {
        File video = TestVideos.make(new File(RuntimeEnvironment.getApplication().getCacheDir(), "in"), 5, 160, 120);
        ActVideoTrimmer trimmer = open(video, 5000);

        trimmer.findViewById(R.id.btn_back_trim).performClick();

        // The back button finishes the trimmer without starting the editor.
        assertTrue(trimmer.isFinishing());
    }
}
