/*
 * Supplies the factory for the lazy StickerViewModel. On each call it resolves the store owner
 * through the producer, then builds a Koin DefaultViewModelFactory from the given scope and a
 * ViewModelParameter naming the StickerViewModel class and that owner's store.
 */
package app.stickers.listeners;

import androidx.lifecycle.ViewModelStoreOwner;

import app.stickers.StickerViewModel;

public final class UserPacksViewModelProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProducer;
    public final org.koin.core.scope.Scope parameters;

    public UserPacksViewModelProvider(kotlin.jvm.functions.Function0 function0, org.koin.core.scope.Scope parametersHolder) {
        super(0);
        ownerProducer = function0;
        parameters = parametersHolder;
    }

    @Override
    public final Object invoke() {
        // The cast requires the producer's result to be a ViewModelStoreOwner, which holds for the
        // activity supplied by the fragment's owner provider.
        ViewModelStoreOwner ownerProducerVal = (ViewModelStoreOwner) ownerProducer.invoke();
        org.koin.core.scope.Scope parameters = this.parameters;
        Object viewModel = new org.koin.androidx.viewmodel.factory.DefaultViewModelFactory(parameters, new org.koin.androidx.viewmodel.ViewModelParameter(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StickerViewModel.class), null, null, null, ownerProducerVal.getViewModelStore(), null));
        return viewModel;
    }
}
