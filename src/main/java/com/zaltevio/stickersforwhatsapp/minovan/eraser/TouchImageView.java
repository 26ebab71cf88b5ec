/*
 * Keeps a zoom and a pan and rebuilds the image matrix from them in applyTransform. onTouchEvent
 * changes them only during two-finger gestures and consumes every event it gets. A one-finger
 * touch is taken but changes nothing.
 */
package com.zaltevio.stickersforwhatsapp.minovan.eraser;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The eraser's canvas view: draws its bitmap at zoom times its size, shifted by the pan; two
 * fingers pan and pinch-zoom it. A view point (x, y) is bitmap point
 * ((x - transForm.x) / zoom, (y - transForm.y) / zoom).
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * Zoom is clamped to the range 1 to 5, so the bitmap is never drawn smaller than its own size.
     */
    public static final float MIN_ZOOM = 1f;
    public static final float MAX_ZOOM = 5f;

    public float currentZoom = 1f;
    public final PointF transForm = new PointF();
    public final Matrix drawMatrix = new Matrix();
    /**
     * This is the finger distance at the previous event. It starts at 0, which the move case
     * treats as "no zoom yet".
     */
    public float lastDistance;
    public final PointF lastMid = new PointF();

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    public PointF getTransForm() {
        return transForm;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on one-finger events keeps this view receiving the gesture, so a later
        // second pointer still arrives here.
        if (event.getPointerCount() < 2) {
            return true;
        }
        float midX = (event.getX(0) + event.getX(1)) / 2f;
        float midY = (event.getY(0) + event.getY(1)) / 2f;
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // ACTION_POINTER_DOWN seeds the distance and midpoint. ACTION_MOVE then zooms by the ratio
        // of distances and pans by the midpoint's shift.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance;
                lastMid.set(midX, midY);
                break;
            case MotionEvent.ACTION_MOVE:
                float zoom = currentZoom;
                // With no distance seeded, the zoom stays as it is and the move only pans.
                if (lastDistance > 0f) {
                    zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, currentZoom * distance / lastDistance));
                }
                // Keep the bitmap point under the fingers' midpoint there while zooming, then pan.
                float factor = zoom / currentZoom;
                // Example: zoom goes from 1 to 2, transForm.x is 0, and the midpoint stays at 100,
                // so transForm.x becomes 100 - 100 * 2 = -100. Bitmap x under the fingers is (100
                // - 0) / 1 = 100 before and (100 + 100) / 2 = 100 after.
                transForm.x = midX - (lastMid.x - transForm.x) * factor;
                transForm.y = midY - (lastMid.y - transForm.y) * factor;
                // Example of the clamp: at zoom 4, fingers moving twice as far apart give 8, which
                // is clamped to 5.
                currentZoom = zoom;
                lastDistance = distance;
                lastMid.set(midX, midY);
                applyTransform();
                break;
            default:
                break;
        }
        return true;
    }

    public void applyTransform() {
        // The matrix scales first and translates second, so transForm is in view pixels. This
        // matches the mapping from view points to bitmap points.
        drawMatrix.reset();
        drawMatrix.postScale(currentZoom, currentZoom);
        drawMatrix.postTranslate(transForm.x, transForm.y);
        setImageMatrix(drawMatrix);
        invalidate();
    }
}
