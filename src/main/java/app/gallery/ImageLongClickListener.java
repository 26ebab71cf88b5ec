/*
 * On a long press of an image cell, builds a title-less dialog with a transparent window around
 * the detailedimage layout and stores it in the shared ref. It then starts the full-size load
 * through Async.run and PreviewLoadAsync, and shows the dialog. DialogDismissTouchListener, given
 * the same ref, closes it on release.
 */
package app.gallery;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import async.Async;
import kotlin.jvm.internal.Ref;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class ImageLongClickListener implements View.OnLongClickListener {
  public final Ref.ObjectRef dialog;
  public final ImageAdapter adapter;
  public final ImageAdapter.ImageViewHolder holder;

  public ImageLongClickListener(Ref.ObjectRef bitmapRef, ImageAdapter imageAdapter, ImageAdapter.ImageViewHolder imageviewholder) {
    dialog = bitmapRef;
    adapter = imageAdapter;
    holder = imageviewholder;
  }

  @Override
  public final boolean onLongClick(View it) {
    // A new dialog replaces the ref's element on every long press. Its context is the one captured
    // in onCreateViewHolder.
    dialog.element = new Dialog(adapter.getContext());
    Dialog dialog = (Dialog) this.dialog.element;
    if (dialog != null) {
      // Value 1 is FEATURE_NO_TITLE, and it has to be requested before setContentView.
      dialog.requestWindowFeature(1);
    }
    Dialog dialog2 = (Dialog) this.dialog.element;
    if (dialog2 != null) {
      dialog2.setContentView(R.layout.detailedimage);
    }

    Dialog dialog3 = (Dialog) this.dialog.element;
    if (!(dialog3 == null || dialog3.getWindow() == null)) {
      // Color 0 is fully transparent, so only the layout's own content is visible over the screen.
      dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    Async.run(adapter, new PreviewLoadAsync(adapter, holder, this.dialog));
    Dialog dialog4 = (Dialog) this.dialog.element;
    if (dialog4 != null) {
      dialog4.show();
    }
    // Consuming the long press stops a click from also firing on release.
    return true;
  }
}
