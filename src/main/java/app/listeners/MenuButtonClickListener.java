package app.listeners;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * The pack screen's three-dot button: opens the pack menu (edit, rename, delete) under it. The
 * same popup as the pack screen's case of ViewClickHandler.
 */
public final class MenuButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MenuButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // target must be a MyStickerPackActivity; kind is not read.
        MyStickerPackActivity activity = (MyStickerPackActivity) target;
        // Any exception while building or showing the popup is swallowed, so a failure leaves no
        // menu and no crash.
        try {
            // A new popup replaces the one stored on the activity, so the activity always refers
            // to the latest menu.
            activity.popupMenu = new PopupMenu(view.getContext(), view, Gravity.TOP);
            activity.popupMenu.getMenuInflater().inflate(R.menu.pack_menu, activity.popupMenu.getMenu());
            // The activity's inner listener handles the edit, rename and delete items.
            activity.popupMenu.setOnMenuItemClickListener(activity.new PackMenuItemClickListener());
            activity.popupMenu.show();
        } catch (Exception ignored) {
        }
    }
}
