/*
 * Remote task that turns the requested module names and languages into one list of Bundles and
 * sends it, with the package name and an options bundle, to the remote split install service.
 * Module bundles come first, each keyed module_name, followed by language bundles keyed language.
 * The remote reply goes to an InstallCallback holding the same callback, and a RemoteException is
 * logged and fails that callback.
 */
package app.splitinstall;

import android.os.Bundle;
import android.os.RemoteException;

import common.RemoteTask;
import common.SplitInstallRemoteService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import shared.TaskCompletion;

public final class StartInstallTask extends RemoteTask {
    public final SplitInstallService service;
    public final Collection<String> moduleNames;
    public final Collection<String> languages;
    public final TaskCompletion callback;

    public StartInstallTask(SplitInstallService service, TaskCompletion task, Collection<String> moduleNames, Collection<String> languages, TaskCompletion callback) {
        super(task);
        this.service = service;
        this.moduleNames = moduleNames;
        this.languages = languages;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        Collection modules = this.moduleNames;
        ArrayList requests = new ArrayList(modules.size());
        Iterator moduleIterator = modules.iterator();

        Bundle bundle;
        while(moduleIterator.hasNext()) {
            String moduleName = (String)moduleIterator.next();
            bundle = new Bundle();
            bundle.putString("module_name", moduleName);
            requests.add(bundle);
        }

        Collection languageNames = this.languages;
        ArrayList languageRequests = new ArrayList(languageNames.size());
        // languages must really be a List: the cast throws ClassCastException for any other
        // Collection.
        Iterator languageIterator = ((List)languageNames).iterator();

        while(languageIterator.hasNext()) {
            String language = (String)languageIterator.next();
            bundle = new Bundle();
            bundle.putString("language", language);
            languageRequests.add(bundle);
        }

        // For example, modules [maps] and languages [fr] give [{module_name=maps}, {language=fr}].
        requests.addAll(languageRequests);

        try {
            SplitInstallRemoteService remoteService = this.service.taskClient.service;
            String packageName = this.service.packageName;
            bundle = new Bundle();
            // The options bundle carries a fixed playcore_version_code value.
            bundle.putInt("playcore_version_code", 10800);
            remoteService.startInstall(packageName, requests, bundle, new InstallCallback(this.service, this.callback));
        } catch (RemoteException e) {
            SplitInstallService.LOGGER.error(e, "startInstall(%s,%s)", this.moduleNames, this.languages);
            // The RemoteException is wrapped in a RuntimeException before it reaches the callback;
            // other exceptions are not caught here.
            this.callback.setException(new RuntimeException(e));
            return;
        }
    }
}
