/*
 * Runs a task on the shared BackgroundExecutor pool while holding its receiver only through a
 * WeakReference inside an AsyncContext, which is what the task receives. The task is wrapped in
 * WeakActionTask with ErrorHandler, then in CallableAdapter for submit; a Throwable it throws is
 * printed, so the returned Future completes with Unit instead of failing.
 */
package util.concurrent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

public final class Async {

    public static Future submitWeakTask(Object $this$submit, Function1 task) {
        ErrorHandler onError = ErrorHandler.INSTANCE;
        // The task should check reference.get() for null, since the receiver may be collected
        // before the task runs.
        AsyncContext context = new AsyncContext(new WeakReference($this$submit));
        BackgroundExecutor backgroundExecutor = BackgroundExecutor.instance;
        WeakActionTask weakRefTask = new WeakActionTask(task, context, onError);
        ScheduledExecutorService executorService = BackgroundExecutor.executor;
        Future future = executorService.submit(new CallableAdapter(weakRefTask));
        return future;
    }

    public static final class ErrorHandler extends Lambda implements Function1 {
        public static final ErrorHandler INSTANCE = new ErrorHandler();

        public ErrorHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object p1) {
            Throwable throwable = (Throwable) p1;
            throwable.printStackTrace();
            return kotlin.Unit.INSTANCE;
        }

    }
}
