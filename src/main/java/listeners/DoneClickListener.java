package listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.eraser.EraserActivity;

/**
 * The eraser's done: the erased image, brought back to the original's size when it was scaled
 * down for the screen, is saved in the background and returned to the caller.
 */
public final class DoneClickListener implements View.OnClickListener {
    public final EraserActivity activity;

    public DoneClickListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bitmap erased = activity.erasedBitmap;
        // Scaled back with filtering to the original's width and height; otherwise an immutable
        // ARGB_8888 copy, so further erasing leaves the saved image alone.
        if (activity.wasScaled) {
            activity.outputBitmap = Bitmap.createScaledBitmap(erased,
                    activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(), true);
        } else {
            activity.outputBitmap = erased.copy(Bitmap.Config.ARGB_8888, false);
        }
        activity.new SaveImageTask().execute();
    }
}
