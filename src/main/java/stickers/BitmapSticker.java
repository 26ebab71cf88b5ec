/*
 * A canvas sticker that draws its drawable at its intrinsic size, placed by the inherited matrix.
 */
package stickers;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A sticker that shows a drawable, e.g. an emoji rendered to a bitmap. */
public class BitmapSticker extends Sticker2 {
    public Drawable drawable;
    public final Rect realBounds;

    public BitmapSticker(Drawable drawable) {
        this.drawable = drawable;
        // drawable is assigned first because getWidth and getHeight read its intrinsic size.
        this.realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // The bounds are in the sticker's own coordinates; concat applies the sticker's move,
        // scale and rotation on top of the canvas transform.
        canvas.concat(matrix);
        drawable.setBounds(realBounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public BitmapSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // realBounds is final, so it is reset in place to the new drawable's size.
        realBounds.set(0, 0, getWidth(), getHeight());
        return this;
    }
}
