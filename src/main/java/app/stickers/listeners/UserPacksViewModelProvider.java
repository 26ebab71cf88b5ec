package app.stickers.listeners;

import androidx.lifecycle.ViewModelStoreOwner;

import viewmodels.StickerViewModel;

/**
 * Builds or fetches the StickerViewModel from the owner's store, passing the parameters given at
 * construction and no qualifier.
 */
public final class UserPacksViewModelProvider extends ei.g_2 implements di.a_2 {
    public final di.a_2 ownerProducer;
    public final yj.a_2 parameters;

    public UserPacksViewModelProvider(di.a_2 function0, yj.a_2 parametersHolder) {
        super(0);
        ownerProducer = function0;
        parameters = parametersHolder;
    }

    @Override
    public final Object c() {
        ViewModelStoreOwner ownerProducerVal = (ViewModelStoreOwner) ownerProducer.c();
        yj.a_2 parameters = this.parameters;
        Object viewModel = z5.a_2.p(ownerProducerVal, ei.n_2.a(StickerViewModel.class), null, null, parameters);
        return viewModel;
    }
}
