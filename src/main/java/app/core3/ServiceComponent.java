/*
 * Wires the providers for a component in its constructor. Instance factories holding this
 * component and the settings feed a SettingsFactory and a ServiceFactory, and the result is
 * wrapped by CachedProvider. newScope returns a new RequestScope built on this component.
 */
package app.core3;

import android.content.Context;

public final class ServiceComponent implements ScopeFactory {
    public final RootComponent parent;
    public final Context context;
    public final ServiceSettings settings;
    public final InstanceFactory selfProvider;
    public final InstanceFactory settingsProvider;
    public final SettingsFactory factory;
    public final Provider<ServiceHandle> provider;

    public ServiceComponent(RootComponent parent, Context context, ServiceSettings settings) {
        this.parent = parent;
        this.context = context;
        this.settings = settings;
        this.selfProvider = (InstanceFactory) InstanceFactory.create(this);
        this.settingsProvider = (InstanceFactory) InstanceFactory.create(settings);
        // Must run before the ServiceFactory line below, which reads this.factory; if the two were
        // swapped it would receive null.
        this.factory = new SettingsFactory(this.settingsProvider);
        this.provider = CachedProvider.wrap(new ServiceFactory(this.selfProvider, this.factory, 0));
    }

    @Override
    public final RequestScope newScope() {
        return new RequestScope(this);
    }
}
