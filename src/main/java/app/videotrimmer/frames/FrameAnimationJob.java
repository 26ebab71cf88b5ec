/*
 * Coroutine block that shows one decoded video frame in an ImageView and takes its animation
 * timing from the adapter's frameDelay. With a zero delay the bitmap is first loaded straight into
 * the view through Glide. In every case it then builds two animators with m4.a_2.a and plays them
 * one after the other: the first runs from 1 to 0 and carries a FrameFadeListener that loads the
 * frame when it ends, and the second runs from 0 to 1. FrameLoaderJob creates it once a frame has
 * been decoded.
 */
package app.videotrimmer.frames;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.zaltevio.stickersforwhatsapp.videotrimmerfinal.videoframe.VideoFramesAdaptor$displayFrames$1$1", f = "VideoFramesAdaptor.kt", l = {}, m = "invokeSuspend")
public final class FrameAnimationJob extends SuspendLambda
        implements Function2 {

    public final VideoFramesAdaptor adapter;
    public final ImageView imageView;
    public final Bitmap bitmap;

    public FrameAnimationJob(
            VideoFramesAdaptor adapter,
            ImageView imageView,
            Bitmap bitmap,
            Continuation<? super FrameAnimationJob> continuation
    ) {
        super(continuation);
        this.adapter = adapter;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a fresh instance with the same adapter, view and bitmap, ignoring the value
        // passed in.
        return (Continuation<Unit>) (Continuation) new FrameAnimationJob(adapter, imageView, bitmap, (Continuation) completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        // Runs the body at once on the caller's thread; the body never suspends, so Unit is always
        // returned.
        FrameAnimationJob frameAnimationJob = (FrameAnimationJob) (Continuation) create(value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        frameAnimationJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        j4.d_2.p(result);
        if (adapter.frameDelay == 0L) {
            RequestManager requestManager = Glide.with(imageView.getContext());
            Bitmap bitmap = this.bitmap;
            RequestBuilder requestBuilder = (RequestBuilder) requestManager.g().load(bitmap).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.b)).override(512, 512);
            requestBuilder.into(imageView);
        }
        long delay = adapter.frameDelay;
        Bitmap frame = this.bitmap;
        // Throws if the bitmap is null; FrameLoaderJob only creates this job for a non-null frame.
        Intrinsics.checkNotNull(frame);
        Animator fadeOutAnimator = m4.a_2.a(imageView, 1.0f, 0.0f, delay, new FrameFadeListener(imageView, frame), 208);
        Animator fadeInAnimator = m4.a_2.a(imageView, 0.0f, 1.0f, adapter.frameDelay, null, 240);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeOutAnimator, fadeInAnimator);
        animatorSet.start();
        return Unit.INSTANCE;
    }
}
