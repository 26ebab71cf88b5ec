/*
 * Dismisses the dialog held in a shared Ref.ObjectRef when the finger lifts or the gesture is
 * cancelled, so a press-and-hold preview closes on release.
 */
package app.gallery;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Ref;

public final class AlbumDialogDismissTouchListener implements View.OnTouchListener {
    public final Ref.ObjectRef dialog;

    public AlbumDialogDismissTouchListener(Ref.ObjectRef bitmapRef) {
        this.dialog = bitmapRef;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Action values 1 and 3 are ACTION_UP and ACTION_CANCEL. A null element means no dialog
        // was created yet.
        if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
            final Dialog dialog = (Dialog) this.dialog.element;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        // Returning false leaves the event unconsumed, so click and long-click detection on the
        // view still work.
        return false;
    }
}
