/*
 * Holds callbacks in two lists guarded by one lock. Removal edits the pending list, and the flush
 * task swaps the two lists, then runs the swapped-out batch outside the lock.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class MainThreadDispatcher extends Dispatcher {

    public final Object lock = new Object();
    public final FlushTask flushTask = new FlushTask();
    public ArrayList<Callback> pending = new ArrayList<>();
    public ArrayList<Callback> queued = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void removeCallback(Callback callback) {
        synchronized (lock) {
            // Only the pending list is touched, so a callback already swapped into the batch being
            // flushed still runs.
            pending.remove(callback);
        }
    }

    private final class FlushTask implements Runnable {

        @Override
        public void run() {
            final ArrayList<Callback> dequeue;
            synchronized (lock) {
                // Switch queues.
                ArrayList<Callback> previous = queued;
                // The pending list becomes the batch to run, and the emptied previous list takes
                // new callbacks, so nothing is copied.
                dequeue = queued = pending;
                pending = previous;
            }

            // Callback outside of synchronized context.
            for (int i = 0, n = dequeue.size(); i < n; i++) {
                queued.get(i).run();
            }
            // Clearing leaves this list empty so the next swap hands it back as the pending list.
            queued.clear();
        }
    }
}
