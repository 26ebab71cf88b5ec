/*
 * Glue step run by Async for an album row: it takes the AsyncContext's referenced object and runs
 * AlbumThumbnailLoader with it on the main thread.
 */
package app.gallery;

import android.os.Looper;

import async.AsyncContext;
import async.MainThreadExecutor;
import async.ValueRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AlbumLoadTask extends Lambda implements Function1 {
  public final AlbumAdapter adapter;

  public final AlbumAdapter.AlbumViewHolder holder;

  @Override
  public final Object invoke(Object receiver) {
    AsyncContext it = (AsyncContext) receiver;
    Function1 task = new AlbumThumbnailLoader(adapter, holder);
    Object obj = it.reference.get();
    // If the reference is empty, nothing is loaded and the task ends quietly.
    if (obj == null) {
      return Unit.INSTANCE;
    }

    // When already on the main looper the loader runs at once. Otherwise it is posted to
    // MainThreadExecutor's handler, since Glide's into must run on the UI thread.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      task.invoke(obj);
    } else {
      MainThreadExecutor.handler.post(new ValueRunnable(task, obj));
    }

    return Unit.INSTANCE;
  }

  public AlbumLoadTask(AlbumAdapter adapter, AlbumAdapter.AlbumViewHolder holder) {
    super(1);
    this.adapter = adapter;
    this.holder = holder;
  }
}
