/*
 * Draws the eraser cursor: a translucent red circle of radius brushRadius, centered offset pixels
 * above a solid red dot at (centerX, centerY). Callers set the public fields and then invalidate
 * the view.
 */
package com.zaltevio.stickersforwhatsapp.minovan.eraser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

public class BrushImageView extends androidx.appcompat.widget.AppCompatImageView {

    public float offset;
    public float brushRadius;
    public float centerDotRadius;
    /**
     * Alpha of the outer circle on the 0–255 scale, so 200 leaves the image partly visible through
     * it.
     */
    public int alpha = 200;
    public float centerX;
    public float centerY;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("SAVE_COUNT", "" + canvas.getSaveCount());
        if (canvas.getSaveCount() > 1) {
            canvas.restore();
        }
        canvas.save();
        // The center dot is drawn only while the circle is lifted off it; with zero offset the
        // circle alone marks the point.
        if (this.offset > 0.0f) {
            Paint paint = new Paint();
            paint.setColor(Color.argb(255, 255, 0, 0));
            paint.setAntiAlias(true);
            canvas.drawCircle(this.centerX, this.centerY, this.centerDotRadius, paint);
        }
        Paint paint2 = new Paint();
        paint2.setColor(Color.argb(this.alpha, 255, 0, 0));
        paint2.setAntiAlias(true);
        canvas.drawCircle(this.centerX, this.centerY - this.offset, this.brushRadius, paint2);
    }

    public BrushImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Density is truncated to an int, so 2.75 gives 2: offset 200, center (332, 400), radius
        // 66 and dot 20. Any density below 1 gives 0, and then all of these start at zero.
        int i = (int) getResources().getDisplayMetrics().density;
        this.offset = (float) (i * 100);
        this.centerX = (float) (i * 166);
        this.centerY = (float) (i * 200);
        this.brushRadius = (float) (i * 33);
        this.centerDotRadius = (float) (i * 10);
    }
}
