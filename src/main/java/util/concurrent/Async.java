package util.concurrent;

import di.l_2;

import ei.g_2;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

public final class Async {

    /**
     * Runs task on the shared pool with the receiver held weakly. Throwables reach ErrorHandler,
     * which only prints the stack trace, so the returned Future completes normally instead of
     * failing.
     */
    public static Future submitWeakTask(Object $this$submit, l_2 task) {
        ErrorHandler onError = ErrorHandler.INSTANCE;
        AsyncContext context = new AsyncContext(new WeakReference($this$submit));
        BackgroundExecutor backgroundExecutor = BackgroundExecutor.instance;
        WeakActionTask weakRefTask = new WeakActionTask(task, context, onError);
        ScheduledExecutorService executorService = BackgroundExecutor.executor;
        Future future = executorService.submit(new CallableAdapter(weakRefTask));
        return future;
    }

    public static final class ErrorHandler extends g_2 implements l_2 {
        public static final ErrorHandler INSTANCE = new ErrorHandler();

        public ErrorHandler() {
            super(1);
        }

        @Override
        public final Object a(Object p1) {
            Throwable throwable = (Throwable) p1;
            throwable.printStackTrace();
            return uh.i_2.a;
        }

    }
}
