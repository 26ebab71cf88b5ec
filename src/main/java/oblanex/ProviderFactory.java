/*
 * Provider whose product depends on switchId. With 0 it wraps the delegate in a LazyProvider via
 * Providers.lazy. With any other value it builds a SplitInstallHelper from the delegate's value,
 * which must be a Context.
 */
package oblanex;

import android.content.Context;

import splitinstall.SplitInstallHelper;

import inject.Provider;
import inject.Providers;

public final class ProviderFactory implements Provider<Object> {
    public final int switchId;
    public final Provider delegate;

    public ProviderFactory(Provider provider, int i) {
        this.switchId = i;
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        int i = this.switchId;
        // Each get builds a new object, and every id other than 0 takes the second branch.
        if (i == 0) {
            return new LazyProvider(Providers.lazy(this.delegate));
        }
        return new SplitInstallHelper((Context) this.delegate.get());
    }
}
