/*
 * Dismisses the dialog held in a shared Ref.ObjectRef on finger-up or cancel. ImageAdapter pairs
 * it with ImageLongClickListener so a preview closes on release.
 */
package app.gallery;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Ref;

public final class DialogDismissTouchListener implements View.OnTouchListener {
  public final Ref.ObjectRef dialog;

  public DialogDismissTouchListener(Ref.ObjectRef bitmapRef) {
    dialog = bitmapRef;
  }

  @Override
  public final boolean onTouch(final View view, final MotionEvent motionEvent) {
    if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
      final Dialog dialog = (Dialog) this.dialog.element;
      if (dialog != null) {
        dialog.dismiss();
      }
    }
    // Not consuming the event keeps the view's click and long-click handling working.
    return false;
  }
}
