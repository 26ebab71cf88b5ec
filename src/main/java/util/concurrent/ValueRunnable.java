/*
 * Captures a value at construction and hands it to a one-argument function each time run is
 * called, adapting the pair to Runnable.
 */
package util.concurrent;

import kotlin.jvm.functions.Function1;

public final class ValueRunnable implements Runnable {
    public final Function1 action;
    public final Object value;

    public ValueRunnable(Function1 action, Object value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public final void run() {
        action.invoke(value);
    }
}
