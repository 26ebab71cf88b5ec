/*
 * Forwards a stop request to the wrapped Stoppable, adapting it to the StopAction interface.
 */
package app.core3;

public final class ActionForwarder implements StopAction {
    public final Stoppable stoppable;
    public ActionForwarder(Stoppable stoppable) {
        this.stoppable = stoppable;
    }

    @Override
    public final void stop() {
        this.stoppable.stop();
    }
}
