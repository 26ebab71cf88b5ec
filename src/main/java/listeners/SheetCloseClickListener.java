/*
 * Collapses the emoji bottom sheet when its close bar is tapped.
 */
package listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** The close bar of the emoji sheet: collapses the sheet. */
public final class SheetCloseClickListener implements View.OnClickListener {
    public final BottomSheetBehavior<?> behavior;
    public final int kind;

    public SheetCloseClickListener(BottomSheetBehavior<?> behavior, int kind) {
        this.behavior = behavior;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Collapsed, not hidden: the sheet drops to its peek height rather than leaving the
        // screen.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
