/*
 * Thread-safe FIFO of completion listeners in which each added listener runs once, when it is
 * drained. notifyCompletion sets a dispatching flag under the lock so only one caller drains at a
 * time. Other callers return at once, and the active drain also picks up listeners added
 * meanwhile. Each listener is invoked outside the lock.
 */
package app.tasks;

import java.util.ArrayDeque;

public final class CompletionListenerQueue<ResultT> {
    public final Object lock = new Object();
    public ArrayDeque pendingListeners;
    public boolean dispatching;

    public CompletionListenerQueue() {
    }

    public final void addListener(CompletionListener<ResultT> completionListener) {
        synchronized (this.lock) {
            // Created lazily, so if nothing was ever added, notifyCompletion returns immediately.
            if (this.pendingListeners == null) {
                this.pendingListeners = new ArrayDeque();
            }
            this.pendingListeners.add(completionListener);
        }
    }

    public final void notifyCompletion(Task task) {
        synchronized (this.lock) {
            if (this.pendingListeners == null || this.dispatching) {
                return;
            }
            this.dispatching = true;
        }
        while (true) {
            CompletionListener completionListener;
            synchronized (this.lock) {
                completionListener = (CompletionListener) this.pendingListeners.poll();
                if (completionListener == null) {
                    // Clearing the flag under the same lock as the empty poll means a listener
                    // added after this point is not stranded: the next notifyCompletion call can
                    // drain it.
                    this.dispatching = false;
                    return;
                }
            }
            completionListener.onComplete(task);
        }
    }
}
