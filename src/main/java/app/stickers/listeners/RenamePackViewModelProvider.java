/*
 * Creates the factory that the lazy EditStickerPackViewModel uses. Each call asks the owner
 * producer for a ViewModelStoreOwner and wraps the Koin scope given at construction, together with
 * that owner's store, in a new DefaultViewModelFactory.
 */
package app.stickers.listeners;

import androidx.lifecycle.ViewModelStoreOwner;

import viewmodels.EditStickerPackViewModel;

public final class RenamePackViewModelProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final kotlin.jvm.functions.Function0 ownerProducer;
    public final org.koin.core.scope.Scope parameters;

    public RenamePackViewModelProvider(kotlin.jvm.functions.Function0 function0, org.koin.core.scope.Scope parametersHolder) {
        super(0);
        ownerProducer = function0;
        parameters = parametersHolder;
    }

    @Override
    public final Object invoke() {
        // The producer must return a ViewModelStoreOwner, or this cast fails; in the fragment it
        // is the hosting activity.
        ViewModelStoreOwner ownerProducerVal = (ViewModelStoreOwner) ownerProducer.invoke();
        org.koin.core.scope.Scope parameters = this.parameters;
        Object viewModel = new org.koin.androidx.viewmodel.factory.DefaultViewModelFactory(parameters, new org.koin.androidx.viewmodel.ViewModelParameter(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EditStickerPackViewModel.class), null, null, null, ownerProducerVal.getViewModelStore(), null));
        return viewModel;
    }
}
