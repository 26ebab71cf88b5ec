/*
 * Builds, each time it is invoked, the Koin view model factory for StickerViewModel. It first
 * calls the owner producer to get the host activity, then pairs the fragment's default Koin scope
 * with a parameter that holds only the StickerViewModel class and that owner's view model store.
 */
package app.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import app.stickers.StickerViewModel;

public final class AllStickersFragment$ViewModelFactoryProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final org.koin.core.scope.Scope scope;
    public final kotlin.jvm.functions.Function0 ownerProducer;

    public AllStickersFragment$ViewModelFactoryProducer(kotlin.jvm.functions.Function0 ownerProducer, org.koin.core.scope.Scope scope) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.invoke();
        org.koin.core.scope.Scope koinScope = this.scope;
        return new org.koin.androidx.viewmodel.factory.DefaultViewModelFactory(koinScope, new org.koin.androidx.viewmodel.ViewModelParameter(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StickerViewModel.class), null, null, null, owner.getViewModelStore(), null));
    }
}
