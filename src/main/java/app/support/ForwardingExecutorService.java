/*
 * Implements ExecutorService by forwarding each of its methods to the delegate field of
 * ExecutorServiceWrapper, reached by casting this. An instance therefore has to be an
 * ExecutorServiceWrapper at run time, or every call here throws ClassCastException;
 * GmsUtils.provide is where such wrappers are created. The forwarding methods are final, so a
 * subclass can't intercept them, and lifecycle state such as shutdown and termination lives in the
 * delegate.
 */
package app.support;

import common.ExecutorServiceWrapper;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ForwardingExecutorService implements ExecutorService {
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return ((ExecutorServiceWrapper) this).delegate.awaitTermination(timeout, unit);
    }

    public final List invokeAll(Collection tasks) throws InterruptedException {
        return ((ExecutorServiceWrapper) this).delegate.invokeAll(tasks);
    }

    public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        return ((ExecutorServiceWrapper) this).delegate.invokeAny(tasks);
    }

    public final boolean isShutdown() {
        return ((ExecutorServiceWrapper) this).delegate.isShutdown();
    }

    public final boolean isTerminated() {
        return ((ExecutorServiceWrapper) this).delegate.isTerminated();
    }

    public final void shutdown() {
        ((ExecutorServiceWrapper) this).delegate.shutdown();
    }

    public final List shutdownNow() {
        return ((ExecutorServiceWrapper) this).delegate.shutdownNow();
    }

    /**
     * Returns the delegate's Future as it is; the task and its result are not wrapped here.
     */
    public final Future submit(Runnable command) {
        return ((ExecutorServiceWrapper) this).delegate.submit(command);
    }

    /**
     * toString forwards too, so the wrapper prints exactly as its delegate does.
     */
    public final String toString() {
        return ((ExecutorServiceWrapper) this).delegate.toString();
    }

    public final List invokeAll(Collection collection, long timeout, TimeUnit unit) throws InterruptedException {
        return ((ExecutorServiceWrapper) this).delegate.invokeAll(collection, timeout, unit);
    }

    public final Object invokeAny(Collection collection, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return ((ExecutorServiceWrapper) this).delegate.invokeAny(collection, timeout, unit);
    }

    public final Future submit(Runnable command, Object result) {
        return ((ExecutorServiceWrapper) this).delegate.submit(command, result);
    }

    public final Future submit(Callable task) {
        return ((ExecutorServiceWrapper) this).delegate.submit(task);
    }
}
