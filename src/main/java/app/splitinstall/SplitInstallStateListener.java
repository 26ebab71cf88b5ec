/*
 * Marker interface that fixes UpdateListener's type to SplitInstallSessionState updates.
 */
package app.splitinstall;

import listeners.UpdateListener;

public interface SplitInstallStateListener extends UpdateListener<SplitInstallSessionState> {
}
