/*
 * Async step that puts the preview image load on the main thread. It wraps PreviewImageLoadTask in
 * a ResultLoader and loads it with the adapter's context.
 */
package app.gallery;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import async.ContextRunnable;
import async.MainThreadExecutor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import tasks.ResultLoader;

public final class PreviewLoadAsync extends Lambda implements Function1 {
  public PreviewLoadAsync(ImageAdapter imageAdapter, ImageAdapter.ImageViewHolder imageviewholder, Ref.ObjectRef<Dialog> dialogRef) {
    super(1);
    adapter=imageAdapter;
    holder=imageviewholder;
    dialog=dialogRef;
  }
  public final ImageAdapter adapter;
  public final ImageAdapter.ImageViewHolder holder;
  public final Ref.ObjectRef<Dialog> dialog;

  @Override
  public final Object invoke(Object it) {
    // The context is read when the task runs, from the value stored by onCreateViewHolder.
    Context context = adapter.getContext();
    Function0 task = new PreviewImageLoadTask(adapter,holder,dialog);
    final ResultLoader loader = new ResultLoader(task);
    // On the main looper the loader runs immediately. From any other thread a ContextRunnable
    // carrying the same context and loader is posted to MainThreadExecutor's handler.
    if (Looper.getMainLooper() == Looper.myLooper())
      loader.load(context);
    else MainThreadExecutor.handler.post(new ContextRunnable(context, loader));

    return Unit.INSTANCE;
  }

}
