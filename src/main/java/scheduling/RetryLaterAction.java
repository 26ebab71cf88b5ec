/*
 * A guarded section that hands a request back to the dispatcher's work scheduler for a later
 * attempt instead of uploading now.
 */
package scheduling;

public final class RetryLaterAction implements sync.SyncGuard.Section {
    public final Dispatcher owner;

    public final transport.EventContext request;

    public final int attempt;

    public RetryLaterAction(Dispatcher owner, transport.EventContext request, int attempt) {
        this.owner = owner;
        this.request = request;
        this.attempt = attempt;
    }


    @Override
    public final Object execute() {

        Dispatcher owner = this.owner;
        transport.EventContext request = this.request;
        int attempt = this.attempt;
        // For example, a section built with attempt 2 schedules attempt 3.
        owner.workScheduler.schedule(request, attempt + 1);
        return null;
    }
}
