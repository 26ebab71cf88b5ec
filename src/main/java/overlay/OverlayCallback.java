/*
 * Single-method callback interface for an overlay event that carries no arguments.
 */
package overlay;

public interface OverlayCallback {
    void onOverlayEvent();
}
