package async;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

/** Runs a task off the main thread for a receiver, which the task reaches weakly. */
public final class Async {
    /**
     * This is an unbounded cached pool: a task that finds no idle thread gets a new one.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private Async() {
    }

    public static <T> void run(T receiver, Function1<? super AsyncContext<T>, ?> task) {
        // The receiver can be collected while the task runs, so the task must check for null.
        AsyncContext<T> context = new AsyncContext<>(new WeakReference<>(receiver));
        executor.execute(() -> task.invoke(context));
    }
}
