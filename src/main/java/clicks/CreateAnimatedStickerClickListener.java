package clicks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import app.ui.DelayedActionRunnable;

/**
 * The create sheet's animated sticker (selection 1, the picker's video mode) button: records the selection, asks for the gallery permission (which
 * leads on to the picker or the editor), and keeps the button disabled for 250 ms against repeated
 * taps.
 */
public final class CreateAnimatedStickerClickListener implements View.OnClickListener {
    public final FragmentMain fragment;
    public final int kind;

    public CreateAnimatedStickerClickListener(FragmentMain fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            // The button is disabled first, so a second tap before the permission flow runs is
            // ignored.
            view.setEnabled(false);
        }
        // The selection is set before the request, since the permission result leads on to the
        // picker in this mode.
        fragment.currentSelection = 1;
        fragment.requestGalleryPermission();
        // The view is handed over to be re-enabled after 250 ms. kind is not read.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(fragment, view), 250L);
    }
}
