/*
 * Hand-wired dependency graph for the asset pack feature, where the constructor creates each
 * provider after its inputs and wraps it with Providers.singleton. Two DelegateFactory
 * placeholders, listenerHolder and stateHolder, break dependency cycles. Providers built early
 * receive a placeholder, and the real provider is plugged into it later, once that provider's own
 * inputs exist. The root of the graph ends up in finalProvider.
 */
package oblanex;

import listeners.ListenersFactory;

import core.AssetPackManagerFactory;
import core.CoreTaskFactory;
import core.ExtractorFactory;

import vision.VisionFactory;

import packages.PackageNameFactory;

import java.util.concurrent.Executor;

import executors.ExecutorFactory;

import providers.SwitchedProvider;

import runtime.StorageModule;

import events.EventFactory;

import clock.ClockFactory;

import config.ConfigFactory;

import managers.ManagerProvider;

import initializers.GraphInitializer;

import shape.CoroutineScopes;

import time.Clock;

import inject.DelegateFactory;
import inject.Provider;
import inject.Providers;

public final class AssetPackGraph {
    public final AppContextModule appContextModule;
    public AssetPackModule appModule;
    public Provider<AssetPackStorage> storageProvider;
    public Provider<Event> downloadManagerProvider;
    public Provider<AssetPackState> stateProvider;
    public Provider<AssetPackManager> assetPackManagerProvider;
    public Provider<String> packageNameProvider;
    public DelegateFactory listenerHolder;
    public Provider<Executor> executorProvider;
    public Provider<AssetPackListeners> listenersProvider;
    public DelegateFactory stateHolder;
    public Provider<SplitFiles> splitFilesProvider;
    public Provider<SessionManager> sessionProvider;
    public Provider<TaskRegistry> taskProvider;
    public Provider<ZipFiles> zipFileProvider;
    public Provider<Clock> clockProvider;
    public Provider<Extractor> extractorProvider;
    public Provider<AssetPackCore> coreProvider;
    public Provider<AssetPackConstants> emptyProvider;
    public Provider<AssetPackRoot> finalProvider;

    public AssetPackGraph(AppContextModule module) {
        this.appContextModule = module;
        // appModule wraps the context module and feeds many factories below, so it is built first.
        this.appModule = new AssetPackModule(module);
        this.storageProvider = Providers.singleton(new StorageModule(appModule));
        this.downloadManagerProvider = Providers.singleton(new EventFactory(appModule, storageProvider));
        this.stateProvider = Providers.singleton(VisionFactory.PROVIDER);
        this.assetPackManagerProvider = Providers.singleton(new AssetPackManagerFactory(appModule, stateProvider));
        this.packageNameProvider = Providers.singleton(new PackageNameFactory(appModule));
        // listenerHolder goes to the listeners, split files, zip, extractor, core and config
        // factories while it still has no delegate. Its real provider is attached only at the end,
        // once ManagerProvider can be built.
        this.listenerHolder = new DelegateFactory();
        this.executorProvider = Providers.singleton(ExecutorFactory.EXECUTOR);
        this.listenersProvider = Providers.singleton(new ListenersFactory(downloadManagerProvider, listenerHolder, stateProvider, executorProvider));
        // stateHolder is needed by SplitFilesFactory now, but its real provider, StateFactory,
        // depends on coreProvider, which in turn depends on splitFilesProvider. So a placeholder
        // stands in until then.
        this.stateHolder = new DelegateFactory();
        this.splitFilesProvider = Providers.singleton(new SplitFilesFactory(downloadManagerProvider, listenerHolder, stateHolder, stateProvider));
        this.sessionProvider = Providers.singleton(new SwitchedProvider(downloadManagerProvider, 11));
        this.taskProvider = Providers.singleton(new CoreTaskFactory(downloadManagerProvider, 10));
        this.zipFileProvider = Providers.singleton(new ZipFilesFactory(downloadManagerProvider, listenerHolder, listenersProvider, executorProvider, stateProvider));
        this.clockProvider = Providers.singleton(ClockFactory.PROVIDER);
        this.extractorProvider = Providers.singleton(new ExtractorFactory(downloadManagerProvider, listenerHolder, clockProvider));
        // ProviderFactory with switch 0 wraps listenerHolder in a LazyProvider. This lets the
        // config factory hold it now and reach the delegate only when asked.
        this.coreProvider = Providers.singleton(new CoreProviderFactory(listenersProvider, listenerHolder, splitFilesProvider, sessionProvider, taskProvider, zipFileProvider, extractorProvider, Providers.singleton(new ConfigFactory(listenersProvider, downloadManagerProvider, Providers.singleton(new ProviderFactory(listenerHolder, 0)))), 0));
        this.emptyProvider = Providers.singleton(CoroutineScopes.DEFAULT);
        Provider processProvider = Providers.singleton(ProcessProvider.PROVIDER);
        // StateFactory needs coreProvider, so this is the earliest point at which it can be
        // created to fill stateHolder.
        Provider stateDelegate = Providers.singleton(new StateFactory(appModule, listenersProvider, coreProvider, listenerHolder, stateProvider, emptyProvider, clockProvider, executorProvider, processProvider));
        // Each delegate may be set only once
        if (this.stateHolder.delegate != null) {
            // Earlier providers already hold this placeholder, so assigning a second delegate
            // fails with IllegalStateException instead of silently swapping it.
            throw new IllegalStateException();
        }
        this.stateHolder.delegate = stateDelegate;
        // ManagerInputFactory takes stateHolder, which has its delegate by this point.
        Provider managerInputProvider = Providers.singleton(new ManagerInputFactory(packageNameProvider, stateHolder, stateProvider, appModule, storageProvider, executorProvider));
        // ManagerProvider needs managerInputProvider, so it can only be built here. It becomes the
        // delegate of listenerHolder, which was handed out from the start.
        Provider listenerDelegate = Providers.singleton(new ManagerProvider(appModule, assetPackManagerProvider, managerInputProvider));
        if (this.listenerHolder.delegate != null) {
            throw new IllegalStateException();
        }
        this.listenerHolder.delegate = listenerDelegate;
        // ProviderFactory with switch 1 builds a SplitInstallHelper from appModule's value cast to
        // Context, so appModule must yield a Context.
        this.finalProvider = Providers.singleton(new CoreProviderFactory(downloadManagerProvider, listenerHolder, stateHolder, Providers.singleton(new ProviderFactory(appModule, 1)), listenersProvider, stateProvider, emptyProvider, executorProvider, 1));
        Providers.singleton(new GraphInitializer(finalProvider, appModule));
    }
}
