/*
 * Animator listener that, when its animation ends, loads its bitmap into the ImageView through
 * Glide at 512 by 512 with the given disk cache option. FrameAnimationJob attaches it to the first
 * of its two animators, so the new frame appears between them.
 */
package app.videotrimmer.frames;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

public final class FrameFadeListener
        extends AnimatorListenerAdapter {

    public final ImageView imageView;

    public final Bitmap bitmap;

    public FrameFadeListener(
            ImageView imageView,
            Bitmap bitmap
    ) {
        this.imageView = imageView;
        this.bitmap = bitmap;
    }


    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");

        // Any exception from the load is dropped, so the view keeps its old image and nothing
        // propagates back into the animator callback.
        try {
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(imageView.getContext())
                    .g()
                    .load(bitmap)
                    .apply(
                            RequestOptions.diskCacheStrategyOf(
                                    DiskCacheStrategy.b
                            )
                    )
                    .override(512, 512);
            requestBuilder.into(imageView);
        } catch (Exception ignored) {
        }
    }
}
