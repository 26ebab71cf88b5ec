/*
 * Accessibility action that hands a stored state value to a bottom sheet behavior when it is
 * performed.
 */
package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import accessibility.ViewAction;

public final class BottomSheetClickListener implements ViewAction {
    public final int state;
    public final BottomSheetBehavior behavior;

    public BottomSheetClickListener(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        this.state = i;
    }

    @Override
    public final boolean perform(View view) {
        this.behavior.E(this.state);
        // Returns true for whatever view is passed, and the view itself is never read.
        return true;
    }
}
