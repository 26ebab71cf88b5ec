/*
 * Callback with one method each for completion, an integer error code and cancellation.
 */
package app.splitinstall;

public interface SplitInstallListener {
    void onComplete();
    void onError(int errorCode);
    void onCancel();
}
