/*
 * Applies window insets to a bottom sheet view. Boolean switches on the behavior decide whether it
 * adds inset sizes to the view's saved padding, copies the left, right and top insets into its
 * margins, and records inset sizes on the behavior. Padding is built from the saved PaddingState
 * rather than the current padding, so repeated inset dispatches do not stack up. L runs afterwards
 * when bottom padding or gesture insets were handled, and the insets object is returned as
 * received.
 */
package bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import viewutils.ViewPaddingHelper;

import viewcompat.InsetsCompat;

import graphics.Insets;

public final class BottomSheetInsetsListener implements ViewPaddingHelper.InsetsListener {
    public final BottomSheetBehavior behavior;
    public final boolean useGestureInsets;

    public BottomSheetInsetsListener(BottomSheetBehavior bottomSheetBehavior, boolean z) {
        this.behavior = bottomSheetBehavior;
        this.useGestureInsets = z;
    }

    @Override
    public final InsetsCompat applyPadding(View view, InsetsCompat insetsCompat, ViewPaddingHelper.PaddingState paddingState) {
        Insets insets = insetsCompat.getInsets(7);
        Insets insets2 = insetsCompat.getInsets(32);
        // The top inset is stored before any switch is checked, so it is refreshed on every
        // dispatch.
        this.behavior.v = insets.top;
        boolean isRtl = ViewPaddingHelper.isRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        if (bottomSheetBehavior.n) {
            bottomSheetBehavior.u = insetsCompat.getSystemWindowInsetBottom();
            // Bottom padding is the saved bottom plus the system window bottom inset: a saved 16
            // and an inset of 48 give 64. With the switch off, the view's current bottom padding
            // is kept.
            paddingBottom = paddingState.bottom + this.behavior.u;
        }
        BottomSheetBehavior bottomSheetBehavior2 = this.behavior;
        if (bottomSheetBehavior2.o) {
            // In right-to-left layout the saved end padding sits on the left, so the left side is
            // built from end plus the left inset, and the right side mirrors this.
            paddingLeft = (isRtl ? paddingState.end : paddingState.start) + insets.left;
        }
        if (bottomSheetBehavior2.p) {
            paddingRight = (isRtl ? paddingState.start : paddingState.end) + insets.right;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        BottomSheetBehavior bottomSheetBehavior3 = this.behavior;
        // Tracks whether any margin actually changed, so layout params are reassigned once and
        // only when needed, because setLayoutParams requests a new layout.
        boolean z = false;
        if (bottomSheetBehavior3.r) {
            int i = marginLayoutParams.leftMargin;
            int i2 = insets.left;
            if (i != i2) {
                marginLayoutParams.leftMargin = i2;
                z = true;
            }
        }
        if (bottomSheetBehavior3.s) {
            int i3 = marginLayoutParams.rightMargin;
            int i4 = insets.right;
            if (i3 != i4) {
                marginLayoutParams.rightMargin = i4;
                z = true;
            }
        }
        if (bottomSheetBehavior3.t) {
            int i5 = marginLayoutParams.topMargin;
            int i6 = insets.top;
            if (i5 != i6) {
                marginLayoutParams.topMargin = i6;
                z = true;
            }
        }
        if (z) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding is left as the view already has it; only left, right and bottom come from
        // insets.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (this.useGestureInsets) {
            // The type-32 bottom inset is recorded only when gesture insets are in use.
            this.behavior.l = insets2.bottom;
        }
        BottomSheetBehavior bottomSheetBehavior4 = this.behavior;
        // L is called only when bottom padding or the gesture inset could have changed;
        // margin-only changes do not trigger it.
        if (bottomSheetBehavior4.n || this.useGestureInsets) {
            bottomSheetBehavior4.L();
        }
        return insetsCompat;
    }
}
