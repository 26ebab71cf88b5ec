package async;

import java.lang.ref.WeakReference;

/** What a background task started by Async.run sees: a weak hold on the object it was run for. */
public final class AsyncContext<T> {
    /**
     * get() returns null once the receiver has been collected.
     */
    public final WeakReference<T> reference;

    public AsyncContext(WeakReference<T> reference) {
        this.reference = reference;
    }
}
