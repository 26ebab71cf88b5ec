package com.zaltevio.stickersforwhatsapp.videoeditor.videoframecrop.cropview.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a frame of the video fitted into the view with a crop window over it. With a fixed aspect
 * ratio the window is the largest one of that ratio inside the frame, and dragging moves it; without
 * one it covers the whole frame. Sizes are the video's pixels, even numbers as encoders need them.
 */
public class CropVideoView extends View {
    private int videoWidth;
    private int videoHeight;
    private Bitmap frame;
    private boolean fixedAspectRatio;
    private int aspectX = 1;
    private int aspectY = 1;
    /** The crop window in video pixels. */
    private final Rect window = new Rect();
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private float lastX;
    private float lastY;

    public CropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.argb(150, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
    }

    /** The video's frame size; a rotation of 90 or 270 swaps width and height. */
    public void initBounds(int width, int height, int rotation) {
        boolean turned = rotation == 90 || rotation == 270;
        videoWidth = turned ? height : width;
        videoHeight = turned ? width : height;
        updateWindow();
    }

    public void setFrame(Bitmap frame) {
        this.frame = frame;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        updateWindow();
    }

    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        updateWindow();
    }

    /**
     * The crop window as FFmpeg's crop filter takes it: right is the width, bottom the height, left
     * and top the offset (crop=right:bottom:left:top).
     */
    public Rect getCropRect() {
        return new Rect(window.left, window.top, window.width(), window.height());
    }

    private void updateWindow() {
        int w = videoWidth;
        int h = videoHeight;
        if (fixedAspectRatio && aspectX > 0 && aspectY > 0) {
            w = Math.min(videoWidth, videoHeight * aspectX / aspectY);
            h = w * aspectY / aspectX;
        }
        w -= w % 2;
        h -= h % 2;
        int left = (videoWidth - w) / 2;
        int top = (videoHeight - h) / 2;
        window.set(left, top, left + w, top + h);
        invalidate();
    }

    private float scale() {
        if (videoWidth == 0 || videoHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            return 0f;
        }
        return Math.min((float) getWidth() / videoWidth, (float) getHeight() / videoHeight);
    }

    private RectF frameBounds() {
        float s = scale();
        float left = (getWidth() - videoWidth * s) / 2;
        float top = (getHeight() - videoHeight * s) / 2;
        return new RectF(left, top, left + videoWidth * s, top + videoHeight * s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float s = scale();
        if (s == 0f) {
            return;
        }
        RectF bounds = frameBounds();
        if (frame != null) {
            canvas.drawBitmap(frame, null, bounds, null);
        }
        RectF crop = new RectF(bounds.left + window.left * s, bounds.top + window.top * s,
                bounds.left + window.right * s, bounds.top + window.bottom * s);
        canvas.drawRect(bounds.left, bounds.top, bounds.right, crop.top, dimPaint);
        canvas.drawRect(bounds.left, crop.bottom, bounds.right, bounds.bottom, dimPaint);
        canvas.drawRect(bounds.left, crop.top, crop.left, crop.bottom, dimPaint);
        canvas.drawRect(crop.right, crop.top, bounds.right, crop.bottom, dimPaint);
        canvas.drawRect(crop, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float s = scale();
        if (s == 0f) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = Math.round((event.getX() - lastX) / s);
                int dy = Math.round((event.getY() - lastY) / s);
                dx = Math.max(-window.left, Math.min(dx, videoWidth - window.right));
                dy = Math.max(-window.top, Math.min(dy, videoHeight - window.bottom));
                window.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
