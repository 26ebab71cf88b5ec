package app.stickers.listeners;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends ei.g_2 implements di.a_2 {

    public final di.a_2 ownerProducer;

    public ViewModelStoreProvider(di.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object c() {
        // The owner is fetched on every call and is expected to be a ViewModelStoreOwner; any
        // other type fails the cast.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.c()).getViewModelStore();
        z9.i_2.A(viewModelStore, "ownerProducer().viewModelStore");

        return viewModelStore;
    }
}
