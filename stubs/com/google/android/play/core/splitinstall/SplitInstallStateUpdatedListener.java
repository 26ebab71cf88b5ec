/*
 * Stands in for Play Core's SplitInstallStateUpdatedListener (com.google.android.play:core), which
 * no registry here serves.
 */
package com.google.android.play.core.splitinstall;

public interface SplitInstallStateUpdatedListener {
    void onStateUpdate(SplitInstallSessionState state);
}
