/*
 * Wraps the already inflated create sheet and keeps its close view and its three create buttons,
 * regular, animated and text, each looked up once by id. Only bind builds it;
 * ContentFragmentMainBinding calls it for the sheet inside the home content, so this binding never
 * inflates.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * View binding of layout/selection_bottom_sheet.xml, the home's create sheet.
 */
public final class SelectionBottomSheetBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final View vClose;
    public final Button btnCreateRegularSticker;
    public final Button btnCreateAnimatedSticker;
    public final Button btnCreateTextSticker;

    private SelectionBottomSheetBinding(FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
        vClose = rootLayout.findViewById(R.id.v_close);
        btnCreateRegularSticker = rootLayout.findViewById(R.id.btnCreateRegularSticker);
        btnCreateAnimatedSticker = rootLayout.findViewById(R.id.btnCreateAnimatedSticker);
        btnCreateTextSticker = rootLayout.findViewById(R.id.btnCreateTextSticker);
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static SelectionBottomSheetBinding bind(View root) {
        // The given view must be a FrameLayout or the cast throws ClassCastException.
        return new SelectionBottomSheetBinding((FrameLayout) root);
    }
}
