/*
 * Combines three callbacks over one owner and request pair. One notifies a fragment that playback
 * stopped. One is a guarded section that asks the event store whether a request has pending
 * events. One is a task continuation that may retry an intent through a service binder.
 */
package scheduling;

import android.content.Context;
import android.content.Intent;

public final class UploadAction implements sync.SyncGuard.Section, listeners.ListenerList.Event, tasks.TaskContinuation {
    public final Object owner;

    public final Object request;

    public UploadAction(Object owner, Object request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onReady(Object result) {
        ((playback.QuanoTiaFragment) result).onStopped();
    }

    @Override
    public final Object execute() {

        Dispatcher owner = (Dispatcher) this.owner;
        transport.EventContext request = (transport.EventContext) this.request;
        persistence.EventStore store = owner.eventStore;
        return store.hasPendingEvents(request);
    }

    @Override
    public final Object onFailure(tasks.PendingTask result) {
        Context activity_context = (Context) this.owner;
        Intent serialized_login_request_intent = (Intent) this.request;

        Object phase = push.ServiceBinder.LOCK;
        // Only when the SDK check passes and the earlier task's result is 402 does the intent get
        // bound again and its outcome mapped on a direct executor; otherwise the same task is
        // returned unchanged.
        if (platform.SdkLevel.isRecent() && ((Integer) result.getResult()).intValue() == 402) {
            return push.ServiceBinder.bind(activity_context, serialized_login_request_intent).continueWith(push.DirectExecutor.INSTANCE, compat.ResultMappers.DEFAULT);
        }
        return result;
    }
}
