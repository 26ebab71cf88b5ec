/*
 * Callback invoked with a task once that task has completed.
 */
package app.tasks;

public interface CompletionListener<ResultT> {
    void onComplete(Task task);
}
