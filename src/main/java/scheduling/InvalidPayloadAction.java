/*
 * Pairs a listener notification, which tells a fragment it was released, with a guarded section
 * that records dropped events for invalid payloads.
 */
package scheduling;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class InvalidPayloadAction implements sync.SyncGuard.Section, listeners.ListenerList.Event {
    public final Object owner;

    public final Object payloads;

    public InvalidPayloadAction(Object owner, Object payloads) {
        this.owner = owner;
        this.payloads = payloads;
    }

    @Override
    public final void onReady(Object result) {
        ((playback.QuanoTiaFragment) result).onReleased();
    }

    @Override
    public final Object execute() {
        Dispatcher owner = (Dispatcher) this.owner;
        Map payloads = (Map) this.payloads;
        Objects.requireNonNull(owner);

        Iterator iterator = payloads.entrySet().iterator();
        // Each entry maps a String key to an Integer count. For example, {"x": 3} records 3 drops
        // under "x" with reason INVALID_PAYLOD. An empty map records nothing, and a non-Integer
        // value fails the cast.
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            owner.metricsStore.recordDropped((Integer) entry.getValue(), metrics.DroppedEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }

        return null;
    }
}
