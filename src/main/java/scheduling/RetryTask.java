/*
 * Runs one upload attempt for a request. It first has the event store clean up under the sync
 * guard. It then uploads if the device has a connected network, and otherwise schedules the next
 * attempt under the guard. A SyncException from the guard also schedules attempt + 1. The finally
 * block runs onComplete after every path, including the exception path.
 */
package scheduling;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public final class RetryTask implements Runnable {
    public final transport.EventContext request;
    public final Dispatcher dispatcher;
    public final int attempt;
    public final Runnable onComplete;

    @Override
    public final void run() {
        Dispatcher dispatcher = this.dispatcher;
        transport.EventContext request = this.request;
        int attempt = this.attempt;
        Runnable onComplete = this.onComplete;
        Objects.requireNonNull(dispatcher);
        try {
            final sync.SyncGuard synchronizationGuard = dispatcher.guard;
            persistence.EventStore eventStore = dispatcher.eventStore;
            Objects.requireNonNull(eventStore);
            // Run as a guarded section, the action calls the event store's cleanUp.
            synchronizationGuard.runCritical(new CleanupDroppedEventsAction(eventStore));
            // networkInfo can be null
            NetworkInfo networkInfo = ((ConnectivityManager) dispatcher.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // A null network info counts as offline, the same as a disconnected network.
            final boolean isConnected = (networkInfo != null) && (networkInfo.isConnected());
            if (!isConnected) {
                dispatcher.guard.runCritical(new RetryLaterAction(dispatcher, request, attempt));
            } else {
                dispatcher.upload(request, attempt);
            }
        } catch (sync.SyncException localSynchronizationException) {
            // Schedules directly on the work scheduler, not through the guard that just threw.
            dispatcher.workScheduler.schedule(request, attempt + 1);
        } finally {
            onComplete.run();
        }
    }

    public RetryTask(Dispatcher dispatcher, transport.EventContext request, int attempt, Runnable onComplete) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.attempt = attempt;
        this.onComplete = onComplete;
    }
}
