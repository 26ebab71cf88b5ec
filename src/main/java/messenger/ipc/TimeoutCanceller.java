/*
 * Completion listener that runs once a request's task finishes, whatever the outcome. It removes
 * the request key from the pending map under that map's lock and then cancels the scheduled
 * timeout.
 */
package messenger.ipc;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import tasks.OnCompleteListener;
import tasks.Task;

public final class TimeoutCanceller implements OnCompleteListener {
    public final PendingRequests pending;
    public final String requestKey;
    public final ScheduledFuture timeoutFuture;

    public TimeoutCanceller(PendingRequests pendingRequests, String str, ScheduledFuture scheduledFuture) {
        this.pending = pendingRequests;
        this.requestKey = str;
        this.timeoutFuture = scheduledFuture;
    }

    @Override
    public final void onComplete(Task task) {
        PendingRequests pendingRequests = this.pending;
        String str = this.requestKey;
        Future future = this.timeoutFuture;
        synchronized (pendingRequests.requests) {
            pendingRequests.requests.remove(str);
        }
        // Passing false means a timeout task that is already running is not interrupted.
        future.cancel(false);
    }
}
