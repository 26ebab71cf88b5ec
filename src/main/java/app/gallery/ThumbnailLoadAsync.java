/*
 * Async step for one grid cell. It wraps ThumbnailLoadTask in a ResultLoader and runs it on the
 * main thread, directly or by posting.
 */
package app.gallery;

import android.content.Context;
import android.os.Looper;

import async.ContextRunnable;
import async.MainThreadExecutor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tasks.ResultLoader;

public final class ThumbnailLoadAsync extends Lambda implements Function1 {
  public final ImageAdapter adapter;

  public final ImageAdapter.ImageViewHolder holder;

  @Override
  public final Object invoke(Object asyncContext) {
      Context context = adapter.getContext();
      ThumbnailLoadTask fn = new ThumbnailLoadTask(adapter,holder);
      final ResultLoader loader = new ResultLoader(fn);
      // Checking the looper avoids a needless post when already on the UI thread. Otherwise a
      // ContextRunnable is posted through MainThreadExecutor.
      if (Looper.getMainLooper() == Looper.myLooper())
        loader.load(context);
      else MainThreadExecutor.handler.post(new ContextRunnable(context, loader));
    return Unit.INSTANCE;
  }

  public ThumbnailLoadAsync(ImageAdapter imageAdapter, ImageAdapter.ImageViewHolder imageviewholder) {
    super(1);
    adapter=imageAdapter;
    holder=imageviewholder;
  }
}
