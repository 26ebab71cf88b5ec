/*
 * A one-argument function that ignores its async-context argument. It builds a FullImageLoadTask
 * from its adapter, holder and shared dialog reference, wraps it in a ResultLoader and runs it on
 * the main thread. It loads directly when already on that thread, and otherwise posts a
 * ContextRunnable to the main-thread handler. It returns Unit, as a Kotlin Function1 must.
 */
package app.gallery;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import async.ContextRunnable;
import async.MainThreadExecutor;
import tasks.ResultLoader;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FullImageAsyncTask extends Lambda implements Function1 {
    public final VideoGridAdapter adapter;
    public final VideoGridAdapter.VideoViewHolder holder;
    /**
     * This is a shared mutable holder. The dialog is read from it when the load task runs, not
     * when this object is built.
     */
    public final Ref.ObjectRef<Dialog> dialogRef;

    @Override
    public final Object invoke(Object asyncContext) {
        Context context = this.adapter.getContext();
        FullImageLoadTask task = new FullImageLoadTask(this.adapter, this.holder, this.dialogRef);
        ResultLoader resultLoader = new ResultLoader(task);
        // Comparing the main looper with the current thread's looper tells whether the caller is
        // already on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            resultLoader.load(context);
        } else {
            MainThreadExecutor executor = MainThreadExecutor.INSTANCE;
            MainThreadExecutor.handler.post(new ContextRunnable(context, resultLoader));
        }
        return Unit.INSTANCE;
    }

    public FullImageAsyncTask(VideoGridAdapter adapter, VideoGridAdapter.VideoViewHolder holder, Ref.ObjectRef<Dialog> dialogRef) {
        // The arity of 1 passed to Lambda matches Function1.
        super(1);
        this.adapter = adapter;
        this.holder = holder;
        this.dialogRef = dialogRef;
    }
}
