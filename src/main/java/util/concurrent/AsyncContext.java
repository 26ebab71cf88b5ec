/*
 * Holds a weak reference to a task's receiver, so the receiver can still be garbage collected
 * while the task waits.
 */
package util.concurrent;

import java.lang.ref.WeakReference;

public final class AsyncContext<T> {
    public final WeakReference<T> reference;

    public AsyncContext(WeakReference<T> reference) {
        this.reference = reference;
    }
}
