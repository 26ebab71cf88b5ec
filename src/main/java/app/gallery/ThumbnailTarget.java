package app.gallery;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import app.imageload.LoadError;
import app.imagerequest.ImageLoadListener;

/**
 * Image-load callback for one grid cell; a failed load dims the cell and disables it.
 */
public final class ThumbnailTarget implements ImageLoadListener<Drawable> {

    public final VideoGridAdapter.VideoViewHolder holder;

    @Override
    public void onLoadFailed(@Nullable LoadError e) {
        Log.e("error", "error");
        // The thumbnail is dimmed to 30% opacity, disabled, and its checkbox hidden so the item
        // cannot be picked.
        holder.thumbnail.setAlpha((float) 0.3);
        holder.thumbnail.setEnabled(false);
        holder.checkbox.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onResourceReady(Object o) {
        // The loaded drawable is not used here.
        Drawable resource = (Drawable) o;
    }

    public ThumbnailTarget(VideoGridAdapter.VideoViewHolder holder ){
        this.holder = holder;
    }
}
