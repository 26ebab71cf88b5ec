/*
 * Opens the eraser on a 100x100 white PNG with a red 50-pixel square at (10, 10), sets the brush
 * from the width bar and draws one stroke on the touch view. The stroke is stored as one entry in
 * undoPaths with its width in strokeWidths. Undo and redo move it out and back while enabling and
 * disabling their buttons, and Done finishes with RESULT_OK and the path of the erased copy.
 */
package com.zaltevio.stickersforwhatsapp.minovan.eraser;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.minovan.MakerTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import ralnodor.zaltevio.stickersforwhatsapp.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The eraser decodes its file with BitmapFactory.decodeFile, which the native graphics mode can
// only do with java.io opened to it; the legacy mode decodes it without.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class EraserActivityTest {

    @After
    public void tearDown() {
        AppLauncher.stopKoin();
    }

    /**
     * Builds the event at the current uptime with no meta state and hands it straight to
     * touchImageView, so no layout or hit-testing is needed.
     */
    private static void touch(EraserActivity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.touchImageView.dispatchTouchEvent(event);
    }

    @Test
    public void eraseWithUndoRedoAndBrushSizeThenReturnTheErasedImage() throws Exception {
        File image = MakerTestSupport.writeImage(RuntimeEnvironment.getApplication().getCacheDir(), "sticker.png", 100, 100, 10, 10, 50);
        // Starts the eraser with edit set to false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EraserActivity.class)
                .putExtra("stickerPath", image.getPath()).putExtra("edit", false);
        EraserActivity activity = Robolectric.buildActivity(EraserActivity.class, intent).setup().get();

        ((SeekBar) activity.findViewById(R.id.sb_offset)).setProgress(0);
        ((SeekBar) activity.findViewById(R.id.sb_width)).setProgress(30);
        // At width progress 30 the activity reports a brush size of 50; the stroke below records
        // that same size.
        assertEquals(50f, activity.brushSize, 0f);

        // One gesture from down through two moves to up forms a single path, not one per move
        // event.
        touch(activity, MotionEvent.ACTION_DOWN, 20, 20);
        touch(activity, MotionEvent.ACTION_MOVE, 30, 30);
        touch(activity, MotionEvent.ACTION_MOVE, 40, 40);
        touch(activity, MotionEvent.ACTION_UP, 40, 40);
        assertEquals(1, activity.undoPaths.size());
        assertEquals(50, (int) activity.strokeWidths.get(0));
        assertTrue(activity.undoButton.isEnabled());

        // Undo leaves no path to undo, so its button turns off while redo turns on.
        activity.undoButton.performClick();
        assertEquals(0, activity.undoPaths.size());
        assertFalse(activity.undoButton.isEnabled());
        assertTrue(activity.redoButton.isEnabled());
        // Redo restores the one path and empties what can be redone, so its button turns off
        // again.
        activity.redoButton.performClick();
        assertEquals(1, activity.undoPaths.size());
        assertFalse(activity.redoButton.isEnabled());

        activity.doneButton.performClick();
        // Done finishes the activity only after its work completes, so the main looper is run
        // until it is finishing.
        MakerTestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String erased = shadowOf(activity).getResultIntent().getStringExtra("extra_sticker_erase");
        // The result sits beside the source with _erased added to its base name: sticker.png
        // becomes sticker_erased.png.
        assertEquals(new File(image.getParent(), "sticker_erased.png").getPath(), erased);
        assertTrue(new File(erased).exists());
    }
}
