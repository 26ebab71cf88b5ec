package app.gallery;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import b4.g_2;
import l3.s_2;

/**
 * Greys out and disables an image whose thumbnail fails to load, hiding its checkbox.
 */
public final class ThumbnailLoadListener implements g_2<Drawable> {
  public final ImageAdapter.ImageViewHolder holder;

  public ThumbnailLoadListener(ImageAdapter.ImageViewHolder imageviewholder) {
    holder = imageviewholder;
  }

  @Override
  public final void l(Object resource) {
    Drawable resource1 = (Drawable)resource;
  }

  @Override
  public final void c(s_2 e) {
    View imageView = holder.image;
    if (imageView != null) {
      imageView.setAlpha(0.3F);
    }

    imageView = holder.image;
    if (imageView != null) {
      imageView.setEnabled(false);
    }

    holder.checkbox.setVisibility(View.INVISIBLE);
    StringBuilder message = (new StringBuilder()).append("onLoadFailedException: ");
    // The failure may be null, in which case the logged reason is "null".
    String reason = e != null ? e.getMessage() : null;
    Log.d("TAG", message.append(reason).toString());
  }
}
