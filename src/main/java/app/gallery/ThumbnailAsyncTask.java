package app.gallery;

import android.content.Context;
import android.os.Looper;

import app.core2.ContextRunnable;
import app.core2.MainThreadExecutor;
import app.loader.ResultLoader;
import app.runtime.LambdaBase;

/**
 * Runs the thumbnail load on the main thread, because view and Glide calls touch UI objects.
 */
public final class ThumbnailAsyncTask extends LambdaBase implements di.l_2 {
    public final VideoGridAdapter adapter;
    public final VideoGridAdapter.VideoViewHolder holder;

    @Override
    public final Object a(Object asyncContext) {
        Context context = this.adapter.getContext();
        ThumbnailLoadTask2 task = new ThumbnailLoadTask2(this.adapter, this.holder);
        ResultLoader resultLoader = new ResultLoader(task);
        // When already on the main looper the load runs at once; otherwise it is posted to the
        // main handler with the adapter's context.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            resultLoader.run(context);
        } else {
            MainThreadExecutor executor = MainThreadExecutor.INSTANCE;
            MainThreadExecutor.handler.post(new ContextRunnable(context, resultLoader));
        }
        return uh.i_2.a;
    }

    public ThumbnailAsyncTask(VideoGridAdapter adapter, VideoGridAdapter.VideoViewHolder holder) {
        super(1);
        this.adapter = adapter;
        this.holder = holder;
    }
}
