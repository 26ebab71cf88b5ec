package app.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import viewmodel.StickerViewModel;

/**
 * Builds the view model through the Koin scope of the fragment, using the activity as store owner
 * so the instance is shared.
 */
public final class AllStickersFragment$ViewModelFactoryProducer extends ei.g_2 implements di.a_2 {
    public final yj.a_2 scope;
    public final di.a_2 ownerProducer;

    public AllStickersFragment$ViewModelFactoryProducer(di.a_2 ownerProducer, yj.a_2 scope) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.scope = scope;
    }

    @Override
    public final Object c() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.c();
        yj.a_2 koinScope = this.scope;
        return z5.a_2.p(owner, ei.n_2.a(StickerViewModel.class), null, null, koinScope);
    }
}
