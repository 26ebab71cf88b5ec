/*
 * Tints a bottom sheet's view as it slides. The overlay colour from resources is used only at a
 * slide offset of exactly 1.0, and transparent at every other offset. State changes are ignored.
 */
package app.editor.listeners;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class BottomSheetOverlayCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final Context context;


    @Override
    public final void onSlide(View view, float f) {
        Context context = this.context;
        int atStart = (f == 0.0f ? 1 : 0);
        // overlay only when fully expanded
        view.setBackgroundColor((1 == atStart) || f != 1.0f
                ? context.getResources().getColor(android.R.color.transparent)
                : context.getResources().getColor(R.color.exit_bottom_sheet_bg_overlay));
    }

    /**
     * Nothing is done here, so the colour depends on the slide offset alone.
     */
    @Override
    public final void onStateChanged(View view, int state) {
    }


    public BottomSheetOverlayCallback(Context context) {
        this.context = context;
    }
}
