/*
 * Adapter that reacts to task completion only when the task is not successful. It then hands the
 * task to its executor wrapped in a DispatchRunnable. Successful tasks and a null listener are
 * ignored.
 */
package app.tasks;

import java.util.concurrent.Executor;

import callbacks.DispatchRunnable;

public final class OnFailureCompletionListener<ResultT> implements CompletionListener<ResultT> {
    public final Object lock = new Object();
    public final Executor executor;
    public final OnFailureListener listener;

    public OnFailureCompletionListener(Executor executor, OnFailureListener onFailureListener) {
        this.executor = executor;
        this.listener = onFailureListener;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            return;
        }
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        // With DirectExecutor, the runnable runs on the thread that completed the task.
        this.executor.execute(new DispatchRunnable(this, task, 5));
    }
}
