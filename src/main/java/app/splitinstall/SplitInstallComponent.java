/*
 * Wires the split install object graph from one ContextHolder: each provider is wrapped with
 * CachingSupplier.of and passed into the factories built after it. The context provider feeds the
 * service, module info, offline ping and file providers, and those feed the service backend and
 * the local testing backend. The delegating backend factory combines those two backends with the
 * file provider, and installerProvider wraps the result together with the holder.
 */
package app.splitinstall;

import androidx.lifecycle.s_2;

import common.CachingSupplier;
import common.InstanceSupplier;

import helpers.FileProviderFactory;

import java.io.File;

import providers.ServiceFactory;

import shared.BackendFactory;
import shared.DelegatingBackendFactory;
import app.core3.OfflinePingWrapper;

import support.ModuleInfoFactory;

import testsetup.LocalTestingBackendFactory;

public final class SplitInstallComponent {

    public ContextProvider contextHolder;
    public InstanceSupplier<SplitInstallService> serviceProvider;
    public InstanceSupplier<SessionStateListenerRegistry> sessionStateProvider;
    public InstanceSupplier<SplitModuleInfo> moduleProvider;
    public InstanceSupplier<InstallServiceBackend> backendProvider;
    public InstanceSupplier<File> fileProvider;
    public InstanceSupplier<SplitInstallBackend> installerProvider;

    public SplitInstallComponent(ContextHolder holder) {
        // Construction order matters: each field must be assigned before a later factory captures
        // it, because a field read earlier would pass null into that factory.
        contextHolder = new ContextProvider(holder);
        serviceProvider = CachingSupplier.of(new ServiceFactory(contextHolder));
        sessionStateProvider = CachingSupplier.of(new s_2(holder, 12));
        moduleProvider = CachingSupplier.of(new ModuleInfoFactory(contextHolder, 1));
        InstanceSupplier offlinePingProvider = CachingSupplier.of(new OfflinePingWrapper(contextHolder));
        InstanceSupplier<SplitInstallService> services = serviceProvider;
        InstanceSupplier<SessionStateListenerRegistry> sessionStates = sessionStateProvider;
        InstanceSupplier<SplitModuleInfo> modules = moduleProvider;
        backendProvider = CachingSupplier.of(new InstallServiceBackendFactory(services, sessionStates, modules, offlinePingProvider));
        fileProvider = CachingSupplier.of(new FileProviderFactory(contextHolder));
        InstanceSupplier localBackendProvider = CachingSupplier.of(new LocalTestingBackendFactory(contextHolder, fileProvider, moduleProvider));
        InstanceSupplier<InstallServiceBackend> backends = backendProvider;
        InstanceSupplier<File> files = fileProvider;
        InstanceSupplier delegatingProvider = CachingSupplier.of(new DelegatingBackendFactory(backends, localBackendProvider, files));
        // installerProvider is the only supplier built from the raw holder together with the
        // delegating provider.
        installerProvider = CachingSupplier.of(new BackendFactory(holder, delegatingProvider));
    }

}
