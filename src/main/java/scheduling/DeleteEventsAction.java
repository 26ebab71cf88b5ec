/*
 * A guarded section that deletes the given events from the dispatcher's event store. It returns
 * null, so running it produces no result for the caller.
 */
package scheduling;

public final class DeleteEventsAction implements sync.SyncGuard.Section {
    public final Dispatcher owner;

    public final Iterable events;

    public DeleteEventsAction(Dispatcher owner, Iterable events) {
        this.owner = owner;
        this.events = events;
    }

    @Override
    public final Object execute() {
        Dispatcher owner = this.owner;
        Iterable events = this.events;
        persistence.EventStore store = owner.eventStore;
        store.deleteEvents(events);
        return null;

    }
}
