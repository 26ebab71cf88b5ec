/*
 * On a long press of a video grid cell, builds a title-less dialog with a transparent window using
 * the detailedimage layout. It stores the dialog in the shared Ref.ObjectRef, starts
 * FullImageAsyncTask through Async.run, and shows the dialog. A touch listener holding the same
 * ref can later dismiss it.
 */
package app.gallery;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import async.Async;
import kotlin.jvm.internal.Ref;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class AlbumLongClickListener implements View.OnLongClickListener {
  public final Ref.ObjectRef dialog;
  public final VideoGridAdapter fragment;
  public final VideoGridAdapter.VideoViewHolder holder;

  public AlbumLongClickListener(Ref.ObjectRef bitmapRef, VideoGridAdapter videoGridAdapter, VideoGridAdapter.VideoViewHolder holder) {
    this.dialog = bitmapRef;
    this.fragment = videoGridAdapter;
    this.holder = holder;
  }

  @Override
  public final boolean onLongClick(View it) {
    // Each long press creates a new Dialog and overwrites the ref, so the dismissing touch
    // listener always sees the latest one.
    dialog.element = new Dialog(fragment.getContext());
    Dialog dialog = (Dialog) this.dialog.element;
    if (dialog != null) {
      // Feature 1 is FEATURE_NO_TITLE. It must be requested before setContentView, which would
      // otherwise make the request fail.
      dialog.requestWindowFeature(1);
    }
    Dialog dialog2 = (Dialog) this.dialog.element;
    if (dialog2 != null) {
      dialog2.setContentView(R.layout.detailedimage);
    }
    Dialog dialog3 = (Dialog) this.dialog.element;
    if (dialog3 != null && dialog3.getWindow() != null) {
      dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }
    // The image load is started before show(), so it can already look up views in the content set
    // above.
    Async.run(this.fragment, new FullImageAsyncTask(this.fragment, this.holder, this.dialog));


    Dialog dialog4 = (Dialog) this.dialog.element;
    if (dialog4 != null) {
      dialog4.show();
    }
    // Returning true consumes the long press, so no ordinary click fires when the finger lifts.
    return true;
  }


}
