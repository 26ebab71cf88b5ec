/*
 * Stands in for Play Core's SplitInstallSessionState (com.google.android.play:core), which no
 * registry here serves: a session's id, status (SplitInstallSessionStatus numbers) and modules.
 */
package com.google.android.play.core.splitinstall;

import java.util.List;

public class SplitInstallSessionState {

    private final int sessionId;
    private final int status;
    private final List<String> moduleNames;

    SplitInstallSessionState(int sessionId, int status, List<String> moduleNames) {
        this.sessionId = sessionId;
        this.status = status;
        this.moduleNames = moduleNames;
    }

    public int status() {
        return status;
    }
}
