/*
 * Forwards each animation frame's float value to the slide callback stored on a bottom sheet
 * behavior, and does nothing while that callback is unset.
 */
package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.SheetSlideCallback;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must be set up with float values, because any other animated type fails
        // this cast with a ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // The callback is read again on every frame, so a callback set or cleared mid-animation
        // takes effect on the next update.
        SheetSlideCallback sheetSlideCallback = this.behavior.h;
        if (sheetSlideCallback != null) {
            sheetSlideCallback.onSlide(floatValue);
        }
    }
}
