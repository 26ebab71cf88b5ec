package util.concurrent;

import di.l_2;

/**
 * Binds a fixed value to an action so it can be posted as a Runnable.
 */
public final class ValueRunnable implements Runnable {
    public final l_2 action;
    public final Object value;

    public ValueRunnable(l_2 action, Object value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public final void run() {
        action.a(value);
    }
}
