/*
 * Creates one process-wide scheduled pool when the class loads, sized at twice the processor
 * count, for example 8 threads on 4 cores.
 */
package util.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class BackgroundExecutor {
    public static final BackgroundExecutor instance = new BackgroundExecutor();

    public static ScheduledExecutorService executor;

    static {
        ScheduledExecutorService service = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2);
        executor = service;
    }
}
