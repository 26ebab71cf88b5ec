/*
 * Callback that receives the exception from a task that did not succeed.
 */
package app.tasks;

public interface OnFailureListener {
    void onFailure(Exception exc);
}
