/*
 * A Glide request listener that marks a grid cell unusable when its thumbnail fails. It dims the
 * image to 0.3 opacity, disables it and hides the checkbox. VideoGridAdapter.onBindViewHolder
 * resets all three before the next load into that cell.
 */
package app.gallery;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ThumbnailTarget implements RequestListener<Drawable> {

    public final VideoGridAdapter.VideoViewHolder holder;

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.e("error", "error");
        holder.thumbnail.setAlpha((float) 0.3);
        holder.thumbnail.setEnabled(false);
        holder.checkbox.setVisibility(View.INVISIBLE);
        // Returning false lets Glide go on with its usual failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable o, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable resource = (Drawable) o;
        // Returning false lets Glide set the drawable on the view itself; the value passed in is
        // not used here.
        return false;
    }

    public ThumbnailTarget(VideoGridAdapter.VideoViewHolder holder ){
        this.holder = holder;
    }
}
