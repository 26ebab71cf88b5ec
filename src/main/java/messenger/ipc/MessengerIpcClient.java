/*
 * A process-wide client that hands requests to its current RequestHandler and returns each
 * request's completion task. The singleton is created lazily with the application context and a
 * one-thread scheduled executor.
 */
package messenger.ipc;

import android.content.Context;
import android.util.Log;

import tasks.Task;

import threads.NamedThreadFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class MessengerIpcClient {
    public static MessengerIpcClient instance;
    public Object appContext;
    public Object executor;
    public Object handler = new RequestHandler(this);
    public int nextRequestId = 1;

    public static synchronized MessengerIpcClient getInstance(Context context) {
        MessengerIpcClient messengerIpcClient;
        synchronized (MessengerIpcClient.class) {
            // Only the first caller's context is used, and contexts passed in later calls are
            // ignored.
            if (instance == null) {
                // There is one named worker thread, and the pool is wrapped so callers cannot
                // reconfigure it.
                instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
            }
            messengerIpcClient = instance;
        }
        return messengerIpcClient;
    }

    /**
     * Synchronized, so swapping the handler and enqueuing happen as one step with respect to other
     * senders.
     */
    public final synchronized Task send(Request request) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String valueOf = String.valueOf(request);
            Log.d("MessengerIpcClient", new StringBuilder(valueOf.length() + 9).append("Queueing ").append(valueOf).toString());
        }
        // A handler that no longer accepts requests is replaced by a fresh one.
        if (!((RequestHandler) this.handler).enqueue(request)) {
            RequestHandler requestHandler = new RequestHandler(this);
            this.handler = requestHandler;
            requestHandler.enqueue(request);
        }
        // The task is returned at once and completes later, when the request finishes or fails.
        return request.completion.task;
    }

    public MessengerIpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.executor = scheduledExecutorService;
        // Keeping the application context instead of the given one stops the singleton from
        // retaining a shorter-lived context.
        this.appContext = context.getApplicationContext();
    }
}
