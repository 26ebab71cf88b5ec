/*
 * Single-method callback that receives a LogBytesEncoder; BarcodeDetectorClient keeps one.
 */
package app.vision;

public interface ResultCallback {
    void onResult(LogBytesEncoder encoder);
}
