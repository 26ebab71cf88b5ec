package stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A corner icon of the selected sticker. position is the corner: 0 left top, 1 right top, 2 left
 * bottom, 3 right bottom.
 */
public class StickerIcon extends BitmapSticker {
    public static final float DEFAULT_RADIUS = 30f;

    public final int position;
    public StickerIconEvent iconEvent;
    public float x;
    public float y;
    public float radius = DEFAULT_RADIUS;

    public StickerIcon(Drawable drawable, int position) {
        super(drawable);
        this.position = position;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    /** Draws the icon centred on (x, y), radius wide each way. */
    public void drawAt(Canvas canvas, float x, float y) {
        // The centre is kept so isHit tests against where the icon was last drawn; before any draw
        // it is (0, 0).
        this.x = x;
        this.y = y;
        // A square of side 2 × radius, e.g. centre (100, 100) with radius 30 spans 70 to 130; the
        // sticker's matrix is not applied.
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }

    public boolean isHit(float touchX, float touchY) {
        float dx = touchX - x;
        float dy = touchY - y;
        // Compares squared distances, so no square root is needed; a touch exactly radius away
        // counts as a hit.
        return dx * dx + dy * dy <= radius * radius;
    }
}
