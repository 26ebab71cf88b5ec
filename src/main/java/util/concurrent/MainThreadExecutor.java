/*
 * Exposes one Handler on the main Looper for posting work to the UI thread.
 */
package util.concurrent;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor {
    public static final MainThreadExecutor instance = null;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
