/*
 * Adapter that reacts to task completion only when the task succeeded. It then passes the task to
 * its executor wrapped in a ListenerRunnable. Unsuccessful tasks and a null listener are skipped.
 */
package app.tasks;

import dispatch.ListenerRunnable;

import java.util.concurrent.Executor;

public final class OnSuccessCompletionListener<ResultT> implements CompletionListener<ResultT> {
    public final Object lock = new Object();
    public final Executor executor;
    public final OnSuccessListener<? super ResultT> listener;

    public OnSuccessCompletionListener(Executor executor, OnSuccessListener<? super ResultT> onSuccessListener) {
        this.executor = executor;
        this.listener = onSuccessListener;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            // With DirectExecutor, this runs synchronously on the thread that completed the task.
            this.executor.execute(new ListenerRunnable(this, task, 6, null));
        }
    }
}
