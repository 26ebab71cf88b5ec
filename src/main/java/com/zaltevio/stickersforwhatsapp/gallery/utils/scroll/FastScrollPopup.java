/*
 * Holds the state and paints for the bubble shown beside the fast scroller of a
 * FastScrollRecyclerView. The constructor sizes the text and bubble from the display metrics.
 * animateVisibility fades the bubble in or out by animating the alpha property. Each text-size or
 * alpha change asks the owning recycler view to redraw dirtyRect.
 */
package com.zaltevio.stickersforwhatsapp.gallery.utils.scroll;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;

import androidx.annotation.Keep;
import androidx.core.view.ViewCompat;

public final class FastScrollPopup {

    public final Resources resources;
    public final FastScrollRecyclerView recyclerView;
    public final android.graphics.Path path;
    public final RectF bounds;
    public boolean visible;
    public int pendingOffset;
    public int bgColor;
    public final Rect thumbRect;
    public final Rect trackRect;
    public final Rect dirtyRect;
    public final Rect clipRect;
    public float alpha;
    public final Paint bgPaint;
    public final Paint textPaint;
    public String label;
    public int popupHalfSize;
    public int popupSize;
    public ObjectAnimator alphaAnimator;

    public FastScrollPopup(Resources resources, FastScrollRecyclerView recyclerView) {
        this.resources = resources;
        this.recyclerView = recyclerView;
        this.path = new android.graphics.Path();
        this.bounds = new RectF();
        this.bgColor = ViewCompat.MEASURED_STATE_MASK;
        this.thumbRect = new Rect();
        this.trackRect = new Rect();
        this.dirtyRect = new Rect();
        this.clipRect = new Rect();
        this.alpha = 1.0f;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the bubble edges and the text.
        this.bgPaint = new Paint(1);
        this.textPaint = new Paint(1);
        this.textPaint.setAlpha(0);
        // Unit 2 is COMPLEX_UNIT_SP, so the label is 44sp and follows the user's font scale.
        setPopupTextSize((int) TypedValue.applyDimension(2, 44.0f, resources.getDisplayMetrics()));
        // Converts 88dp to pixels and truncates the result; at density 2.0 this gives 176, with a
        // half size of 88.
        this.popupSize = (int) (88 * resources.getDisplayMetrics().density);
        this.popupHalfSize = this.popupSize / 2;
        recyclerView.invalidate(this.dirtyRect);
    }

    public final void animateVisibility(boolean z) {
        // Calls that repeat the current state do nothing, so a fade already in progress is not
        // restarted.
        if (this.visible != z) {
            this.visible = z;
            if (this.alphaAnimator != null) {
                Animator objectAnimator = this.alphaAnimator;
                objectAnimator.cancel();
            }
            // With a single target value, ObjectAnimator starts from the current getAlpha and then
            // drives setAlpha by reflection, which is why both methods carry @Keep.
            this.alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{z ? 1.0f : 0.0f});
            ObjectAnimator objectAnimator2 = this.alphaAnimator;
            int i;
            // A fade in takes 200 ms and a fade out takes 150 ms.
            if (z) {
                i = 200;
            } else {
                i = 150;
            }
            objectAnimator2.setDuration(i);
            objectAnimator2 = this.alphaAnimator;
            objectAnimator2.start();
        }
    }

    public final void setPopupTextSize(int i) {
        this.textPaint.setTextSize((float) i);
        this.recyclerView.invalidate(this.dirtyRect);
    }

    @Keep
    public final float getAlpha() {
        return this.alpha;
    }

    @Keep
    public final void setAlpha(float f) {
        this.alpha = f;
        this.recyclerView.invalidate(this.dirtyRect);
    }
}
