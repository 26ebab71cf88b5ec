package com.zaltevio.stickersforwhatsapp.minovan.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import stickers.StickerIcon;
import stickers.Sticker2;

/**
 * The canvas of the sticker editor: holds stickers, lets the user drag the selected one, and
 * shows its corner icons (delete, zoom and rotate, flip), whose events act on it.
 */
public class StickerView extends FrameLayout {

    /** Told when a save that the editor started has been written. */
    public interface SaveListener {
        void onSaved();
    }

    public interface StickerEventListener {
        void onStickerAdded(Sticker2 sticker);

        void onStickerClicked(Sticker2 sticker);

        void onStickerDeleted(Sticker2 sticker);

        void onStickerDragFinished(Sticker2 sticker);

        void onStickerTouchedDown(Sticker2 sticker);

        void onStickerZoomFinished(Sticker2 sticker);

        void onStickerFlipped(Sticker2 sticker);

        void onStickerDoubleTapped(Sticker2 sticker);
    }

    public final ArrayList<Sticker2> stickers = new ArrayList<>();
    public final ArrayList<StickerIcon> icons = new ArrayList<>();
    public Sticker2 currentSticker;
    public StickerIcon currentIcon;
    public StickerEventListener onStickerOperationListener;
    public SaveListener saveListener;
    /** Index of the sticker last replaced after editing; -1 while none. */
    public int editedIndex = -1;
    public boolean locked;
    public boolean constrained;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix downMatrix = new Matrix();
    public float downX;
    public float downY;
    public float oldDistance;
    public float oldRotation;
    public boolean moved;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
    }

    public StickerEventListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(StickerEventListener listener) {
        this.onStickerOperationListener = listener;
    }

    public void setSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean getConstrained() {
        return constrained;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /** Adds the sticker centred and scaled to half the canvas, and selects it. */
    public StickerView addSticker(Sticker2 sticker) {
        float viewWidth = getWidth() > 0 ? getWidth() : sticker.getWidth();
        float viewHeight = getHeight() > 0 ? getHeight() : sticker.getHeight();
        Matrix matrix = new Matrix();
        matrix.postTranslate((viewWidth - sticker.getWidth()) / 2f, (viewHeight - sticker.getHeight()) / 2f);
        if (sticker.getWidth() > 0 && sticker.getHeight() > 0) {
            float scale = Math.min(viewWidth / sticker.getWidth(), viewHeight / sticker.getHeight()) / 2f;
            matrix.postScale(scale, scale, viewWidth / 2f, viewHeight / 2f);
        }
        sticker.setMatrix(matrix);
        stickers.add(sticker);
        currentSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    public boolean removeCurrentSticker() {
        Sticker2 sticker = currentSticker;
        if (sticker == null || !stickers.remove(sticker)) {
            return false;
        }
        currentSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    public void removeAllStickers() {
        stickers.clear();
        currentSticker = null;
        invalidate();
    }

    /** Mirrors the selected sticker left to right about its centre. */
    public void flipCurrentSticker() {
        Sticker2 sticker = currentSticker;
        if (sticker == null) {
            return;
        }
        PointF center = sticker.getMappedCenterPoint();
        sticker.matrix.postScale(-1f, 1f, center.x, center.y);
        sticker.flippedHorizontally = !sticker.flippedHorizontally;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(sticker);
        }
        invalidate();
    }

    /** Scales and rotates the selected sticker about its centre to follow the pointer. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        Sticker2 sticker = currentSticker;
        if (sticker == null) {
            return;
        }
        PointF center = sticker.getMappedCenterPoint();
        float distance = distance(center.x, center.y, event.getX(), event.getY());
        float rotation = rotation(center.x, center.y, event.getX(), event.getY());
        sticker.matrix.set(downMatrix);
        if (oldDistance > 0f) {
            sticker.matrix.postScale(distance / oldDistance, distance / oldDistance, center.x, center.y);
        }
        sticker.matrix.postRotate(rotation - oldRotation, center.x, center.y);
        invalidate();
    }

    /** Renders the stickers alone (no border or icons) into a bitmap of the view's size. */
    public Bitmap createBitmap() {
        Sticker2 selected = currentSticker;
        currentSticker = null;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        currentSticker = selected;
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker2 sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker != null && !locked) {
            RectF bound = currentSticker.getMappedBound();
            canvas.drawRect(bound, borderPaint);
            for (StickerIcon icon : icons) {
                switch (icon.position) {
                    case 0:
                        icon.drawAt(canvas, bound.left, bound.top);
                        break;
                    case 1:
                        icon.drawAt(canvas, bound.right, bound.top);
                        break;
                    case 2:
                        icon.drawAt(canvas, bound.left, bound.bottom);
                        break;
                    default:
                        icon.drawAt(canvas, bound.right, bound.bottom);
                        break;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                currentIcon = findIcon(downX, downY);
                if (currentIcon == null) {
                    currentSticker = findSticker(downX, downY);
                }
                if (currentSticker != null) {
                    downMatrix.set(currentSticker.matrix);
                    PointF center = currentSticker.getMappedCenterPoint();
                    oldDistance = distance(center.x, center.y, downX, downY);
                    oldRotation = rotation(center.x, center.y, downX, downY);
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerTouchedDown(currentSticker);
                    }
                }
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionDown(this, event);
                }
                invalidate();
                return currentSticker != null || currentIcon != null;
            case MotionEvent.ACTION_MOVE:
                if (distance(downX, downY, event.getX(), event.getY()) > 10f) {
                    moved = true;
                }
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (currentSticker != null && moved) {
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                } else if (currentSticker != null && onStickerOperationListener != null) {
                    if (moved) {
                        onStickerOperationListener.onStickerDragFinished(currentSticker);
                    } else {
                        onStickerOperationListener.onStickerClicked(currentSticker);
                    }
                }
                currentIcon = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private StickerIcon findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        for (StickerIcon icon : icons) {
            if (icon.isHit(x, y)) {
                return icon;
            }
        }
        return null;
    }

    private Sticker2 findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
