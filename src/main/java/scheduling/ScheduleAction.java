/*
 * A guarded section that sets a request's next call time to the dispatcher clock's time plus
 * delayMillis. For example, with the clock at 10,000 ms and a delay of 5,000 ms it stores 15,000.
 */
package scheduling;

public final class ScheduleAction implements sync.SyncGuard.Section {
    public final Dispatcher owner;
    public final transport.EventContext request;
    public final long delayMillis;

    public ScheduleAction(Dispatcher owner, transport.EventContext request, long delayMillis) {
        this.owner = owner;
        this.request = request;
        this.delayMillis = delayMillis;
    }


    @Override
    public final Object execute() {
        Dispatcher owner = this.owner;
        transport.EventContext request = this.request;
        long delayMillis = this.delayMillis;
        persistence.EventStore store = owner.eventStore;
        store.setNextCallTime(request, owner.clock.getTime() + delayMillis);
        return null;
    }
}
