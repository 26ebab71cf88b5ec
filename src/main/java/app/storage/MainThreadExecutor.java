/*
 * Runs tasks either on a supplied executor or, when constructed with null, by posting them to a
 * Handler on the main looper.
 */
package app.storage;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import te.u_2;

public final class MainThreadExecutor {

    public final Executor executor;
    public final Handler handler;

    public MainThreadExecutor(Executor executor) {
        this.executor = executor;
        // A Handler exists only when no executor was given, so execute() chooses its route by
        // checking handler.
        this.handler = (executor != null) ? null : new Handler(Looper.getMainLooper());
    }

    public final void execute(Runnable runnable) {
        if (handler == null) {
            if (executor != null) {
                executor.execute(runnable);
            } else {
                u_2.g.execute(runnable);
            }
        } else {
            handler.post(runnable);
        }
    }
}
