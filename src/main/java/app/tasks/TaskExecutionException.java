/*
 * Unchecked wrapper that getResult throws around a task's stored exception.
 */
package app.tasks;

public final class TaskExecutionException extends TaskRuntimeException {
    public TaskExecutionException(Throwable th) {
        super(th);
    }
}
