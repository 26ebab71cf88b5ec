package stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One item on the sticker canvas: a drawable placed by a matrix, which the canvas moves, scales,
 * rotates and flips.
 */
public abstract class Sticker2 {
    public final Matrix matrix = new Matrix();
    public boolean flippedHorizontally;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public abstract Sticker2 setDrawable(Drawable drawable);

    public Matrix getMatrix() {
        return matrix;
    }

    public Sticker2 setMatrix(Matrix newMatrix) {
        // The values are copied, so later changes to newMatrix do not move the sticker.
        matrix.set(newMatrix);
        return this;
    }

    /** The sticker's corners on the canvas. */
    public RectF getMappedBound() {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        // mapRect gives the axis-aligned box around the mapped corners, e.g. a 100×100 sticker
        // rotated 45° spans about 141×141.
        matrix.mapRect(bound);
        return bound;
    }

    public PointF getMappedCenterPoint() {
        // The centre in the sticker's own coordinates, e.g. 200×100 gives (100, 50), then mapped
        // onto the canvas.
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /** Whether the canvas point lies on the sticker (tested in the sticker's own coordinates). */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix scaled to zero cannot be inverted; such a sticker contains no point.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Points on the edges count as inside.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
