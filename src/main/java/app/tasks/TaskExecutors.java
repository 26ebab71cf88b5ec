/*
 * Exposes one shared DirectExecutor, created when the class is first initialized.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

public final class TaskExecutors {
    public static final DirectExecutor directExecutor;

    static {
        new Handler(Looper.getMainLooper());
        directExecutor = new DirectExecutor();
    }
}
