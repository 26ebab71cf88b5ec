/*
 * Loads the full image of a cell's item with Glide into the bigimage view inside the preview
 * dialog. It runs as the main-thread step queued by PreviewLoadAsync.
 */
package app.gallery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class PreviewImageLoadTask extends Lambda implements Function0 {
  public final ImageAdapter adapter;

  public final ImageAdapter.ImageViewHolder holder;

  public final Ref.ObjectRef<Dialog> dialog;

  @Override
  public final Object invoke() {
    Context context = adapter.getContext();
    // The path is taken at the holder's current adapter position when the task runs, not the
    // position at bind time.
    RequestBuilder<Drawable> request = Glide.with(context).load(adapter.items.get(holder.getAdapterPosition()).path);
    Dialog previewDialog = dialog.element;
    // The view is found in the dialog's content, which ImageLongClickListener set before starting
    // this load.
    request.into((ImageView) (previewDialog != null ? previewDialog.findViewById(R.id.bigimage) : null));

    return Unit.INSTANCE;
  }

  public PreviewImageLoadTask(final ImageAdapter adapter, final ImageAdapter.ImageViewHolder holder, Ref.ObjectRef<Dialog> bitmapRef) {
    super(0);
    this.adapter = adapter;
    this.holder=holder;
    this.dialog= bitmapRef;
  }

}
