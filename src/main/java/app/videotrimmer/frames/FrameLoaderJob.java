/*
 * Coroutine block that decodes one frame from the video file at adapter.folder with
 * MediaMetadataRetriever. When a frame comes back, it passes a FrameAnimationJob for that frame,
 * together with the stored scope and n_2.a, to m4.a_2.m. Any exception while opening or decoding
 * is swallowed, so a bad file yields no frame, and the retriever is released on every path.
 */
package app.videotrimmer.frames;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import ri.n_2;

@DebugMetadata(c = "com.zaltevio.stickersforwhatsapp.videotrimmerfinal.videoframe.VideoFramesAdaptor$displayFrames$1", f = "VideoFramesAdaptor.kt", l = {}, m = "invokeSuspend")
public final class FrameLoaderJob extends SuspendLambda
        implements Function2 {

    public final VideoFramesAdaptor adapter;
    public final long frameTimeMs;
    public final ImageView imageView;

    // Holds the value given to create; invokeSuspend casts it to CoroutineScope, so create must
    // run first, as invoke ensures.
    public Object scope;

    public FrameLoaderJob(VideoFramesAdaptor adapter, long frameTimeMs, ImageView imageView, Continuation<? super FrameLoaderJob> continuation) {
        super(continuation);
        this.adapter = adapter;
        this.frameTimeMs = frameTimeMs;
        this.imageView = imageView;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        FrameLoaderJob frameLoaderJob = new FrameLoaderJob(adapter, frameTimeMs, imageView, (Continuation) completion);
        frameLoaderJob.scope = value;
        return (Continuation<Unit>) (Continuation) frameLoaderJob;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        FrameLoaderJob frameLoaderJob = (FrameLoaderJob) (Continuation) create(value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        frameLoaderJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        j4.d_2.p(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            try {
                mediaMetadataRetriever.setDataSource(adapter.folder.getPath());
                // For example, a frameTimeMs of 1500 is requested as 1,500,000 microseconds.
                long timeMs = this.frameTimeMs;
                // A time of 0 asks for any representative frame; otherwise the time is converted to microseconds
                Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime(timeMs == 0L ? -1L : timeMs * 1000, 2);
                si.c_2 dispatcher = Dispatchers.a;
                // A null result, when no frame can be decoded at that time, launches nothing and
                // leaves the view as it was.
                if (frameAtTime != null) {
                    m4.a_2.m(coroutineScope, n_2.a, new FrameAnimationJob(adapter, imageView, frameAtTime, null), 2);
                }
            } catch (Exception ignored) {
            }
            return Unit.INSTANCE;
        } finally {
            try {
                // Runs inside finally so the retriever's native resources are freed even when
                // decoding throws; a failure here goes to j4.d_2.e instead of escaping.
                mediaMetadataRetriever.release();
            } catch (Throwable throwable) {
                j4.d_2.e(throwable);
            }
        }
    }
}
