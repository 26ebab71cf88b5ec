/*
 * An immutable value that pairs a clock with a per-priority map of policy values. It defines
 * equality against any Policy and a matching hash.
 */
package scheduling;

import java.util.Map;
import java.util.Objects;

public final class SchedulerConfig extends Policy {
    public final Map<events.Priority, Policy.ConfigValue> values;
    public final timing.Clock clock;

    @Override
    public final String toString() {
        return android.support.v4.media.b_2.c("SchedulerConfig{clock=").append(clock).append(", values=").append(values)
                .append("}").toString();
    }

    public SchedulerConfig(timing.Clock clock, Map<events.Priority, Policy.ConfigValue> values) {
        // A null clock or a null values map throws NullPointerException with the given message, so
        // both fields are non-null for the object's whole life.
        Objects.requireNonNull(clock, "Null clock");
        this.clock = clock;
        Objects.requireNonNull(values, "Null values");
        this.values = values;
    }

    @Override
    public final timing.Clock getClock() {
        return clock;
    }

    @Override
    public final Map<events.Priority, Policy.ConfigValue> getValues() {
        return values;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Policy is compared through its getters, so a different Policy class with an equal
        // clock and equal values counts as equal.
        if (o instanceof Policy) {
            Policy other = (Policy) o;
            return clock.equals(other.getClock()) && values.equals(other.getValues());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The clock hash is xored with 0xf4243 and multiplied by 1000003, and then the map hash is
        // xored in. Equal clocks and equal maps therefore give equal hashes, which equals
        // requires.
        return (clock.hashCode() ^ 0xf4243) * 1000003 ^ values.hashCode();
    }
}
