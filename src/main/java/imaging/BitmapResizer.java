package imaging;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Fits a bitmap into the 512x512 square a messenger sticker must be, centred on a transparent
 * background and keeping its aspect ratio.
 */
public final class BitmapResizer {
    public static final int SIZE = 512;

    private BitmapResizer() {
    }

    public static Bitmap resize(Bitmap bitmap) {
        if (bitmap.getWidth() == SIZE && bitmap.getHeight() == SIZE) {
            // The same bitmap comes back, not a copy, so recycling the result also recycles the
            // input.
            return bitmap;
        }
        // The smaller ratio fits the whole image: 1024x512 scales by 0.5 to 512x256 at top 128.
        float scale = Math.min(SIZE / (float) bitmap.getWidth(), SIZE / (float) bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = (SIZE - width) / 2f;
        float top = (SIZE - height) / 2f;
        Bitmap out = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, null, new RectF(left, top, left + width, top + height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
