/*
 * Builds one of seven kinds of object, chosen by the providerIndex fixed at construction, from up
 * to two dependencies. Some branches call provide() on a dependency, while others cast it to
 * ContextModule or TrackerModule and call that type's accessor, so the objects passed in must
 * match the index in use. Branches that need an executor take the shared background executor and
 * null-check it. Every call builds new objects, and this class caches nothing.
 */
package app.core3;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.checks.NullChecks;
import app.common.ServiceClient;

public final class ProviderFactory implements Factory {
    public final Provider firstDependency;
    public final Provider secondDependency;

    public final int providerIndex;

    public ProviderFactory(Provider firstDependency, Provider secondDependency, int providerIndex) {
        this.providerIndex = providerIndex;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
    }

    @Override
    public final Object provide() {
        // Any index outside 0 to 5, negatives included, falls through to the default branch.
        switch (this.providerIndex) {
            case 0:
                SignalCollector collector = (SignalCollector) this.firstDependency.provide();
                TaskExecutor collectorExecutor = BackgroundExecutors.shared;
                NullChecks.checkNotNull(collectorExecutor);
                Flag collectorFlag = Flags.COLLECTOR_ENABLED;
                FlagRegistry registry = FlagRegistry.instance;
                Set collectors;
                // A collector is registered only when both flags are on; for example, collector
                // flag on and signal flag off gives an empty set.
                if (registry.values.get(collectorFlag).booleanValue()) {
                    Flag signalFlag = Flags.SIGNAL_COLLECTION_ENABLED;
                    if (registry.values.get(signalFlag).booleanValue()) {
                        // The single binding pairs the collector with the shared background
                        // executor.
                        collectors = Collections.singleton(new ExecutorBinding<>(collector, collectorExecutor));
                    } else {
                        collectors = Collections.emptySet();
                    }
                } else {
                    collectors = Collections.emptySet();
                }
                NullChecks.checkNotNull(collectors);
                return collectors;
            case 1:
                // Here firstDependency is cast to ContextModule rather than asked to provide, so
                // index 1 needs a ContextModule as its first dependency.
                Context cacheContext = ((ContextModule) this.firstDependency).context();
                DeviceInfo deviceInfo = (DeviceInfo) this.secondDependency.provide();
                return new AdCache(cacheContext, deviceInfo);
            case 2:
                ServiceClient client = (ServiceClient) this.firstDependency.provide();
                AdSettings settings = (AdSettings) this.secondDependency.provide();
                return new SettingsHandler(client, settings);
            case 3:
                Context registryContext = (Context) this.firstDependency.provide();
                // Index 3 needs a TrackerModule as its second dependency, since it is cast rather
                // than provided.
                EventTracker tracker = ((TrackerModule) this.secondDependency).tracker();
                // Each registry starts with its own new empty HashSet.
                return new ListenerRegistry(registryContext, new HashSet<>(), tracker);
            case 4:
                LoadListener loadListener = (LoadListener) this.firstDependency.provide();
                TaskExecutor loadExecutor = BackgroundExecutors.shared;
                NullChecks.checkNotNull(loadExecutor);
                // Binds the listener to the shared executor, in the same way as indices 0 and 5.
                return new ExecutorBinding<>(loadListener, loadExecutor);
            case 5:
                ImpressionListener impressionListener = (ImpressionListener) this.firstDependency.provide();
                TaskExecutor impressionExecutor = BackgroundExecutors.shared;
                NullChecks.checkNotNull(impressionExecutor);
                return new ExecutorBinding<>(impressionListener, impressionExecutor);
            default:
                // Reached for index 6 and for any other index not matched above; it needs a
                // ContextModule as its first dependency.
                Context taskContext = ((ContextModule) this.firstDependency).context();
                TaskExecutor taskExecutor = BackgroundExecutors.shared;
                NullChecks.checkNotNull(taskExecutor);
                return new BackgroundTask(taskContext, taskExecutor);
        }
    }
}
