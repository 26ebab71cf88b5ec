/*
 * Makes a Closeable also a lifecycle observer, so once registered, close() runs when its lifecycle
 * owner reaches ON_DESTROY.
 */
package app.buffer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

public interface LifecycleCloseable extends Closeable, LifecycleObserver {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
