/*
 * Recolors the sliding sheet's view on each slide event, choosing between a dim overlay color and
 * a framework color resource by the slide offset, and ignores state changes. The comparison uses
 * exact float equality, so offsets such as 0.99 get the framework color.
 */
package minovan.ui;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class BottomSheetOverlayCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final Context context;

    public BottomSheetOverlayCallback(Context context2) {
        this.context = context2;
    }

    @Override
    public final void onSlide( View view, float f) {
        int i = 0;
        // For f = 0 this sets i2 to 1, but the test below takes the else branch and resets it to
        // 0.
        int i2 = f == 0.0f ? 1 : 0;
        // Overlay only when the sheet is fully expanded
        if (i2 == 0 && f==1.0f)
        {
            i2 = 1;
        }
        else i2 = 0;

        if (i2 != 0) {
            i = 1;
        }
        if (i != 0) {
            view.setBackgroundColor(this.context.getResources().getColor(R.color.exit_bottom_sheet_bg_overlay));
        } else {
            view.setBackgroundColor(this.context.getResources().getColor(17170445));
        }
    }

    @Override
    public final void onStateChanged( View view, int i) {
    }
}
