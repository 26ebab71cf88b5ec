/*
 * Carries the SplitInstallService and the TaskCompletion of one install request; StartInstallTask
 * hands it to the remote service as the reply callback.
 */
package app.splitinstall;

import common.RemoteCallbackStub;

import shared.TaskCompletion;

public final class InstallCallback extends RemoteCallbackStub {
    public final SplitInstallService service;
    public final TaskCompletion taskCallback;

    public InstallCallback(SplitInstallService service, TaskCompletion taskCallback) {
        this.service = service;
        this.taskCallback = taskCallback;
    }
}
