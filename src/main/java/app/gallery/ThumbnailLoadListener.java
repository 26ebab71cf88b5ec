/*
 * Glide listener for grid thumbnails. On success it leaves the image alone. On failure it dims the
 * cell to 30% opacity, disables it and hides the checkbox, so the item can't be picked.
 * ImageAdapter undoes all three at the start of the next bind of that holder.
 */
package app.gallery;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ThumbnailLoadListener implements RequestListener<Drawable> {
  public final ImageAdapter.ImageViewHolder holder;

  public ThumbnailLoadListener(ImageAdapter.ImageViewHolder imageviewholder) {
    holder = imageviewholder;
  }

  @Override
  public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    Drawable resource1 = (Drawable)resource;
    return false;
  }

  @Override
  public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    View imageView = holder.image;
    if (imageView != null) {
      imageView.setAlpha(0.3F);
    }

    imageView = holder.image;
    if (imageView != null) {
      imageView.setEnabled(false);
    }

    // The checkbox is made INVISIBLE rather than GONE, so the cell layout keeps its space.
    holder.checkbox.setVisibility(View.INVISIBLE);
    StringBuilder message = (new StringBuilder()).append("onLoadFailedException: ");
    String reason = e != null ? e.getMessage() : null;
    Log.d("TAG", message.append(reason).toString());
    // Returning false leaves the target's own failure handling to Glide.
    return false;
  }
}
