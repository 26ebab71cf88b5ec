/*
 * A stateless dialog key listener, shared through the static instance, that lets the back key
 * close the dialog and leaves other keys without effect.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

public final class DialogKeyDismissListener implements DialogInterface.OnKeyListener {
    public static final DialogKeyDismissListener instance = new DialogKeyDismissListener();

    // Dismisses the dialog on the back key; every key event is consumed.
    @Override
    public final boolean onKey(
            final DialogInterface dialogInterface, final int keyCode, final KeyEvent keyEvent) {
        int flags = FragmentMain.DEFAULT_INDEX;
        // There is no action check, so both the press and the release of back reach this branch.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // A failing dismiss is ignored and the key is still reported as handled.
                dialogInterface.dismiss();
            } catch (Exception e) {
            }
        }
        return true;
    }
}
