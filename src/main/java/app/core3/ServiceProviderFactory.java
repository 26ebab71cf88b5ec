/*
 * Builds a new CachedLoader on every provide call from five Providers. They are resolved in a
 * fixed order: data source, cache, executor, content loader, then service client. This class keeps
 * no result between calls.
 */
package app.core3;

import java.util.concurrent.Executor;

import app.common.ServiceClient;

public final class ServiceProviderFactory implements Factory {
    public final Provider<AdDataSource> dataSourceProvider;
    public final Provider<AdCache> cacheProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<ContentLoader> loaderProvider;
    public final Provider<ServiceClient> clientProvider;

    public ServiceProviderFactory(Provider<AdDataSource> dataSourceProvider, Provider<AdCache> cacheProvider, Provider<Executor> executorProvider, Provider<ContentLoader> loaderProvider, Provider<ServiceClient> clientProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.cacheProvider = cacheProvider;
        this.executorProvider = executorProvider;
        this.loaderProvider = loaderProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object provide() {
        // The dependencies are fetched again on every call, so each loader gets whatever instances
        // those Providers hand out at that moment.
        AdDataSource dataSource = this.dataSourceProvider.provide();
        AdCache cache = this.cacheProvider.provide();
        Executor executor = this.executorProvider.provide();
        ContentLoader loader = this.loaderProvider.provide();
        ServiceClient client = this.clientProvider.provide();
        return new CachedLoader(dataSource, cache, executor, loader, client);
    }
}
