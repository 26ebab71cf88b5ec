/*
 * A guarded section that returns the events the dispatcher's event store loads for one request
 * context, so the load runs inside the guard.
 */
package scheduling;

public final class LoadEventsAction implements sync.SyncGuard.Section {
    public final Dispatcher owner;

    public final transport.EventContext request;

    public LoadEventsAction(Dispatcher owner, transport.EventContext request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object execute() {
        Dispatcher owner = this.owner;
        transport.EventContext request = this.request;
        persistence.EventStore store = owner.eventStore;
        return store.loadEvents(request);
    }
}
