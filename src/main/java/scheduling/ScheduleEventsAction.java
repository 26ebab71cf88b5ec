/*
 * A guarded section that requeues the given events and then moves the request's next call time, so
 * both changes happen in one guarded run against the dispatcher's event store.
 */
package scheduling;

public final class ScheduleEventsAction implements sync.SyncGuard.Section {
    public final Dispatcher owner;

    public final Iterable events;

    public final transport.EventContext request;

    public final long delayMillis;

    public ScheduleEventsAction(Dispatcher owner, Iterable events, transport.EventContext request, long delayMillis) {
        this.owner = owner;
        this.events = events;
        this.request = request;
        this.delayMillis = delayMillis;
    }


    @Override
    public final Object execute() {
        Dispatcher owner = this.owner;
        Iterable events = this.events;
        transport.EventContext request = this.request;
        long delayMillis = this.delayMillis;
        persistence.EventStore store = owner.eventStore;
        store.requeueEvents(events);
        // For example, with the clock at 1,000 ms and delayMillis at 30,000, the next call time
        // becomes 31,000.
        owner.eventStore.setNextCallTime(request, owner.clock.getTime() + delayMillis);
        return null;
    }
}
