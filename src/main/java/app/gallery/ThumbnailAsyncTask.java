/*
 * When invoked with an async context it ignores, builds a ThumbnailLoadTask2 for the adapter and
 * holder and wraps it in a ResultLoader. It runs the loader on the main thread, directly if
 * already there, or else posted through MainThreadExecutor's handler with the adapter's Context.
 * It returns Unit as Function1 requires.
 */
package app.gallery;

import android.content.Context;
import android.os.Looper;

import async.ContextRunnable;
import async.MainThreadExecutor;
import tasks.ResultLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThumbnailAsyncTask extends Lambda implements Function1 {
    public final VideoGridAdapter adapter;
    public final VideoGridAdapter.VideoViewHolder holder;

    @Override
    public final Object invoke(Object asyncContext) {
        Context context = this.adapter.getContext();
        ThumbnailLoadTask2 task = new ThumbnailLoadTask2(this.adapter, this.holder);
        ResultLoader resultLoader = new ResultLoader(task);
        // Same looper check as in FullImageAsyncTask: a direct call only when the caller already
        // holds the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            resultLoader.load(context);
        } else {
            MainThreadExecutor executor = MainThreadExecutor.INSTANCE;
            MainThreadExecutor.handler.post(new ContextRunnable(context, resultLoader));
        }
        return Unit.INSTANCE;
    }

    public ThumbnailAsyncTask(VideoGridAdapter adapter, VideoGridAdapter.VideoViewHolder holder) {
        super(1);
        this.adapter = adapter;
        this.holder = holder;
    }
}
