/*
 * Abstract base for dispatchers that can withdraw a not-yet-run callback.
 */
package app.dispatch;

public abstract class Dispatcher {
    public static MainThreadDispatcher instance;

    public interface Callback {
        void run();
    }

     public abstract void removeCallback(Callback callback);
}
