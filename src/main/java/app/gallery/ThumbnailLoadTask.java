/*
 * Starts the Glide thumbnail load for one grid cell with a cross-fade. It attaches
 * ThumbnailLoadListener so a failed load dims the cell. ThumbnailLoadAsync calls it on the main
 * thread.
 */
package app.gallery;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.logging.Logger;

public final class ThumbnailLoadTask extends Lambda implements Function0 {
  public final ImageAdapter adapter;

  public final ImageAdapter.ImageViewHolder holder;

  @Override
  public final Object invoke() {
    // Any exception here is logged through Logger and not rethrown, so one bad item doesn't break
    // binding. An example is a stale adapter position making items.get fail.
    try {
      ThumbnailLoadListener imagesthumbnaillLoader=new ThumbnailLoadListener(holder);
      Log.d("TAG", "onBindViewHolder: " + adapter.items.get(holder.getAdapterPosition()).path);
        Context context = adapter.getContext();
        // Calling into on the holder's image makes Glide drop any earlier request for that view,
        // so a recycled cell shows only its newest item.
        Glide.with(context).load(adapter.items.get(holder.getAdapterPosition()).path).transition(DrawableTransitionOptions.withCrossFade()).listener(imagesthumbnaillLoader).into(holder.image);

    } catch (Exception e) {
      Logger.logError("onBindViewHolderExcep: " + e);
    }
    return Unit.INSTANCE;
  }

  public ThumbnailLoadTask(final ImageAdapter imagesAdapter, ImageAdapter.ImageViewHolder imageviewholder) {
    super(0);
    adapter=imagesAdapter;
    holder=imageviewholder;
  }

}
