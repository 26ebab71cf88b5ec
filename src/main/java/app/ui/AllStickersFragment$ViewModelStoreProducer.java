package app.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Returns the host activity's view model store, so the view model outlives this fragment.
 */
public final class AllStickersFragment$ViewModelStoreProducer extends ei.g_2 implements di.a_2 {
    public final di.a_2 ownerProducer;

    public AllStickersFragment$ViewModelStoreProducer(di.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object c() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.c()).getViewModelStore();
        return viewModelStore;
    }
}
