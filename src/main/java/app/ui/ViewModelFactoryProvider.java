/*
 * Builds the Koin view-model factory for StickerViewModel on demand: it asks the wrapped provider
 * for the owner, takes that owner's ViewModelStore, and pairs it with the Koin scope given at
 * construction. The owner is looked up each time invoke runs, not when this provider is created.
 */
package app.ui;

import app.stickers.StickerViewModel;

public final class ViewModelFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProvider;
    public final org.koin.core.scope.Scope params;

    public ViewModelFactoryProvider(kotlin.jvm.functions.Function0 function0, org.koin.core.scope.Scope parametersHolder) {
        super(0);
        this.ownerProvider = function0;
        this.params = parametersHolder;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) this.ownerProvider.invoke();
        return new org.koin.androidx.viewmodel.factory.DefaultViewModelFactory(this.params, new org.koin.androidx.viewmodel.ViewModelParameter(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StickerViewModel.class), null, null, null, owner.getViewModelStore(), null));
    }
}
