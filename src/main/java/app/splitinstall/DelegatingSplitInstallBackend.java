/*
 * Routes each SplitInstallBackend call to one of two lazily supplied backends, and picks again on
 * every call by asking the file supplier whether it yields a File.
 */
package app.splitinstall;

import common.LazyValue;

import java.io.File;
import java.util.Set;

import app.tasks.Task;

import testing.LocalTestingBackend;

public final class DelegatingSplitInstallBackend implements SplitInstallBackend {
    public final LazyValue<InstallServiceBackend> stateProvider;
    public final LazyValue<LocalTestingBackend> sessionProvider;
    public final LazyValue<File> fileProvider;

    public DelegatingSplitInstallBackend(LazyValue<InstallServiceBackend> stateProvider, LazyValue<LocalTestingBackend> sessionProvider, LazyValue<File> fileProvider) {
        this.stateProvider = stateProvider;
        this.sessionProvider = sessionProvider;
        this.fileProvider = fileProvider;
    }

    @Override
    public final void registerListener(SplitInstallStateListener listener) {
        this.delegate().registerListener(listener);
    }

    @Override
    public final Task startInstall(SplitInstallRequest request) {
        return this.delegate().startInstall(request);

    }

    @Override
    public final Set<String> getInstalledModules() { return this.delegate().getInstalledModules();
    }

    // Uses the local backend when a local file is available, otherwise the service backend.
    public final SplitInstallBackend delegate() {
        // The file supplier is consulted on each call and the result is not kept here, so the
        // choice can change between calls. Whichever value is chosen is cast, so both suppliers
        // must yield SplitInstallBackend instances.
        return (SplitInstallBackend)(this.fileProvider.get() == null ? this.stateProvider : this.sessionProvider).get();
    }
}
