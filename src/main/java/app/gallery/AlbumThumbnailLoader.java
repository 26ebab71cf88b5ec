/*
 * Loads an album's cover image into its row's thumbnail with Glide. It does this on the main
 * thread when AlbumLoadTask invokes it.
 */
package app.gallery;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class AlbumThumbnailLoader extends Lambda implements Function1 {
  public final AlbumAdapter adapter;
  public final AlbumAdapter.AlbumViewHolder holder;

  @Override
  public final Object invoke(Object it) {
    int position = holder.getAdapterPosition();
    // A negative adapter position (the holder is no longer bound to an item) skips the load,
    // because albums.get would fail on it.
    if (position < 0) {
      return Unit.INSTANCE;
    }
    // Glide.with(fragment) ties the request to that fragment's lifecycle. centerCrop fills the
    // square view, and the placeholder shows until the cover arrives.
    Glide.with(adapter.fragment).load(adapter.albums.get(position).coverPath).apply(new RequestOptions().centerCrop().placeholder(R.drawable.ic_link_cont_default_img_1_5x)).into(holder.thumbnail);
    return Unit.INSTANCE;
  }

  public AlbumThumbnailLoader(AlbumAdapter albumAdapter, AlbumAdapter.AlbumViewHolder albumviewholder) {
    super(1);
    adapter = albumAdapter;
    holder = albumviewholder;
  }
}
