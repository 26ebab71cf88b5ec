package app.gallery;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import app.core2.ContextRunnable;
import app.core2.MainThreadExecutor;
import app.loader.ResultLoader;
import app.runtime.BitmapRef;
import app.runtime.LambdaBase;

/**
 * Hands the full-image load to the main thread; the dialog must already be stored in dialogRef
 * when the load runs.
 */
public final class FullImageAsyncTask extends LambdaBase implements di.l_2 {
    public final VideoGridAdapter adapter;
    public final VideoGridAdapter.VideoViewHolder holder;
    public final BitmapRef<Dialog> dialogRef;

    @Override
    public final Object a(Object asyncContext) {
        Context context = this.adapter.getContext();
        FullImageLoadTask task = new FullImageLoadTask(this.adapter, this.holder, this.dialogRef);
        ResultLoader resultLoader = new ResultLoader(task);
        // Runs directly on the main looper; from any other thread the work is posted to the main
        // handler so the dialog view is touched only on the UI thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            resultLoader.run(context);
        } else {
            MainThreadExecutor executor = MainThreadExecutor.INSTANCE;
            MainThreadExecutor.handler.post(new ContextRunnable(context, resultLoader));
        }
        return uh.i_2.a;
    }

    public FullImageAsyncTask(VideoGridAdapter adapter, VideoGridAdapter.VideoViewHolder holder, BitmapRef<Dialog> dialogRef) {
        super(1);
        this.adapter = adapter;
        this.holder = holder;
        this.dialogRef = dialogRef;
    }
}
