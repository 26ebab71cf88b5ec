/*
 * Single-method listener interface taking no arguments and returning nothing.
 */
package overlay;

public interface OverlayVisibilityListener {
    void onOverlayVisible();
}
