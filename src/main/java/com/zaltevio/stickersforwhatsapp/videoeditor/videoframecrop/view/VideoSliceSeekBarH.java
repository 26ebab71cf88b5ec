/*
 * Lets the user choose a start and an end, in milliseconds, by dragging two thumbs along a track.
 * onDraw turns each progress into an x through xOf, and onTouchEvent turns touches back into
 * progress through progressAt, moving the nearer thumb while keeping left at or below right.
 */
package com.zaltevio.stickersforwhatsapp.videoeditor.videoframecrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range bar over the video's length with a thumb at each end; the progress values are
 * milliseconds from 0 to the maximum.
 */
public class VideoSliceSeekBarH extends View {
    private long maxValue;
    private long leftProgress;
    private long rightProgress;
    private final Paint trackPaint = new Paint();
    private final Paint rangePaint = new Paint();
    /**
     * Thumb moved by the current gesture: 1 left, 2 right, 0 none.
     */
    private int dragging;

    public VideoSliceSeekBarH(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.GRAY);
        rangePaint.setColor(Color.rgb(255, 193, 7));
    }

    /** Sets the length and selects all of it. */
    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
        leftProgress = 0;
        rightProgress = maxValue;
        invalidate();
    }

    public long getLeftProgress() {
        return leftProgress;
    }

    public long getRightProgress() {
        return rightProgress;
    }

    private float xOf(long progress) {
        // Linear scale across the padded width; a maxValue of 0 gives 0 instead of dividing by
        // zero. Example: width 300, no padding, max 1000, progress 500 gives x 150.
        return maxValue == 0 ? 0 : getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * progress / (float) maxValue;
    }

    private long progressAt(float x) {
        float span = getWidth() - getPaddingLeft() - getPaddingRight();
        // Inverse of xOf, rounded and clamped to 0..maxValue, so a touch past either end lands on
        // that end.
        return span <= 0 ? 0 : Math.max(0, Math.min(maxValue, Math.round((x - getPaddingLeft()) / span * maxValue)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        canvas.drawRect(getPaddingLeft(), mid - 2, getWidth() - getPaddingRight(), mid + 2, trackPaint);
        canvas.drawRect(xOf(leftProgress), mid - 4, xOf(rightProgress), mid + 4, rangePaint);
        canvas.drawCircle(xOf(leftProgress), mid, 12, rangePaint);
        canvas.drawCircle(xOf(rightProgress), mid, 12, rangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long at = progressAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to the left thumb. Example: left 200, right 800, touch at 600 gives
                // distances 400 and 200, so the right thumb moves.
                dragging = Math.abs(at - leftProgress) <= Math.abs(at - rightProgress) ? 1 : 2;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // Each thumb is clamped by the other, so the range never inverts.
                    leftProgress = Math.min(at, rightProgress);
                } else if (dragging == 2) {
                    rightProgress = Math.max(at, leftProgress);
                }
                invalidate();
                return true;
            default:
                // Up, cancel and other actions end the drag.
                dragging = 0;
                return true;
        }
    }
}
