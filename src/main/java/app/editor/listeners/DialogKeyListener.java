/*
 * Handles key presses on a dialog for the held activity: the back key calls the activity's
 * onResume and dismisses the dialog, and any exception from either is swallowed.
 */
package app.editor.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final QuanoTiaActivity activity;


    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        QuanoTiaActivity this$0 = this.activity;
        int defaultFlag = QuanoTiaActivity.zero;
        z9.i_2.B(this$0, "this$0");
        // 4 is the back key
        if (keyCode == 4) {

            try {
                this$0.onResume();
                dialog.dismiss();
            } catch (Exception unused) {
            }
            return true;
        }
        // Every key returns true, so the dialog consumes all key events, not only back, and none
        // reach its default handling.
        return true;
    }


    public DialogKeyListener(QuanoTiaActivity activity) {
        this.activity = activity;
    }
}
