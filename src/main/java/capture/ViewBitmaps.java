package capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Draws a view, as it is laid out, into a bitmap of its size. */
public final class ViewBitmaps {
    private ViewBitmaps() {
    }

    public static Bitmap capture(View view) {
        // Each side is at least 1 px because createBitmap throws on zero, so a view not yet laid
        // out gives 1×1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
