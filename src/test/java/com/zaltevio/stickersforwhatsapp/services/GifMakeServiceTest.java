/*
 * Runs GifMakeService under Robolectric with native graphics, started with the same action and
 * extras that the video editor uses, and reads the result broadcast it sends through
 * LocalBroadcastManager. makeGif builds the start intent. runService registers a receiver for that
 * action, creates and starts the service, then polls the main looper until a broadcast with a
 * "file" extra arrives. One test measures the GIF made from a generated clip, and the other
 * expects a failure result for a path that does not exist.
 */
package com.zaltevio.stickersforwhatsapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import java.util.concurrent.atomic.AtomicReference;

/** The save step's GIF: the service started the way the video editor starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifMakeServiceTest {

    @After
    public void tearDown() {
        // Stops the Koin container that the application starts, so the next test gets a fresh one.
        AppLauncher.stopKoin();
    }

    private static Intent makeGif(String from, String to) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, GifMakeService.class);
        intent.setAction("com.beak.gifmaker.action.MAKE_GIF");
        intent.putExtra("com.beak.gifmaker.extra.FROM_FILE", from);
        intent.putExtra("com.beak.gifmaker.extra.TO_FILE", to);
        intent.putExtra("com.beak.gifmaker.extra.FROM_POSITION", 0);
        // Positions and period are in milliseconds: 0 to 10000 reaches past the end of the 1 s
        // clip, and PERIOD 200 takes one frame every 200 ms.
        intent.putExtra("com.beak.gifmaker.extra.TO_POSITION", 10000);
        intent.putExtra("com.beak.gifmaker.extra.PERIOD", 200);
        return intent;
    }

    /** Starts the service and waits for its final broadcast (the one carrying "file"). */
    private static Intent runService(Intent intent) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<Intent> result = new AtomicReference<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent received) {
                // Other broadcasts on the same action are ignored, so result only ever holds the
                // one with the outcome.
                if (received.hasExtra("file")) {
                    result.set(received);
                }
            }
        }, new IntentFilter("com.beak.gifmaker.action.MAKE_GIF"));
        // startCommand passes no flags and start id 1. The loop allows up to 300 rounds of 20 ms,
        // about 6 s, and idles the main looper each round, because that is where the local
        // broadcast is delivered.
        Robolectric.buildService(GifMakeService.class, intent).create().startCommand(0, 1);
        for (int i = 0; i < 300 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns null on timeout, which is why both tests assert non-null first.
        return result.get();
    }

    @Test
    public void makesALoopingGifFromTheVideoFrames() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gif");
        // A 1.0 s clip at 64×48: halving gives 32×24, and 1000 / 200 gives the 5 frames the probe
        // expects.
        File video = TestVideos.make(dir, 1.0, 64, 48);
        // The stickertemp subfolder is not created by the test, so the success check also covers
        // the service writing into it.
        File gif = new File(dir, "stickertemp/1.gif");

        Intent result = runService(makeGif(video.getPath(), gif.getPath()));

        assertNotNull(result);
        assertTrue(result.getBooleanExtra("success", false));
        assertEquals(gif.getPath(), result.getStringExtra("file"));
        // one frame every 200 ms of the 1 s clip, each side halved
        assertEquals("gif,32,24,5", TestVideos.probe(gif));
    }

    @Test
    public void reportsFailureForAVideoItCannotRead() throws Exception {
        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.gif");

        Intent result = runService(makeGif("/nowhere/missing.mp4", gif.getPath()));

        assertNotNull(result);
        assertFalse(result.getBooleanExtra("success", true));
        // A failed run must leave no GIF file at the target path.
        assertFalse(gif.exists());
    }
}
