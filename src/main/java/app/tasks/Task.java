/*
 * A one-shot result holder: a task is completed once with either a result or an exception, and
 * completing it again fails the state check. Completion drains the registered listeners through a
 * CompletionListenerQueue. Success and failure listeners may be attached before or after
 * completion, and late ones are dispatched at once. Task state is read and written under one lock,
 * while listener dispatch happens outside it.
 */
package app.tasks;

import java.util.concurrent.Executor;

import preconditions.Checks;

public final class Task<ResultT> {
    public boolean isComplete;
    public Exception exception;

    public final Object lock = new Object();
    public final CompletionListenerQueue<ResultT> completionListeners = new CompletionListenerQueue<>();
    public ResultT result;

    public Task() {
    }

    public final void setException(Exception exception) {
        synchronized(this.lock) {
            Checks.checkState(!this.isComplete, "Task is already complete");
            this.isComplete = true;
            this.exception = exception;
        }

        // Listeners are notified after the lock is released, so listener code that reads this
        // task, on any thread, is not blocked by it.
        this.completionListeners.notifyCompletion(this);
    }

    public final void setResult(ResultT result) {
        synchronized(this.lock) {
            Checks.checkState(!this.isComplete, "Task is already complete");
            this.isComplete = true;
            this.result = result;
        }

        this.completionListeners.notifyCompletion(this);
    }

    public final ResultT getResult() {
        synchronized(this.lock) {
            // Callers must wait for completion before reading the result.
            Checks.checkState(this.isComplete, "Task is not yet complete");

            // A set exception takes precedence over the result and is rethrown wrapped.
            // setException(null) leaves the task counted as successful, with a null result.
            if (this.exception != null) {
                throw new TaskExecutionException(this.exception);
            } else {
                return this.result;
            }
        }
    }

    public final Task addOnFailureListener(Executor executor, OnFailureListener listener) {
        // The listener is queued before the completion check. If the task completes between the
        // two steps, the completing call drains the queue and still reaches this listener, so it
        // is not lost.
        this.completionListeners.addListener(new OnFailureCompletionListener<>(executor, listener));
        synchronized(this.lock) {
            if (!this.isComplete) {
                return this;
            }
        }

        // The task is already complete, so the queue is drained now. If another drain is running,
        // the queue's dispatching flag makes this call return, and that drain picks the listener
        // up.
        this.completionListeners.notifyCompletion(this);
        return this;
    }

    public final Task addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        // The same queue-then-check order as addOnFailureListener, for the same reason.
        this.completionListeners.addListener(new OnSuccessCompletionListener<>(executor, listener));
        synchronized(this.lock) {
            if (!this.isComplete) {
                return this;
            }
        }

        this.completionListeners.notifyCompletion(this);
        return this;
    }

    public final boolean isSuccessful() {
        synchronized(this.lock) {
            // False while the task is still pending, and false once an exception has been set.
            return this.isComplete && this.exception == null;
        }
    }
}
