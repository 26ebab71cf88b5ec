package app.stickers.listeners;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProviderAlt extends ei.g_2 implements di.a_2 {
    public final di.a_2 ownerProducer;

    public ViewModelStoreProviderAlt(di.a_2 function0) {
        super(0);
        ownerProducer = function0;
    }

    @Override
    public final Object c() {
        // The owner must be a ViewModelStoreOwner; the store is read again on each call instead of
        // cached.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.c()).getViewModelStore();
        z9.i_2.A(viewModelStore, "ownerProducer().viewModelStore");

        return viewModelStore;
    }
}
