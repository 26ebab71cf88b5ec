package app.ui;

import viewmodel.StickerViewModel;

/**
 * Creates the StickerViewModel through z5.a_2.p, using the owner from ownerProvider and the params
 * passed to the constructor.
 */
public final class ViewModelFactoryProvider extends ei.g_2 implements di.a_2 {
    public final di.a_2 ownerProvider;
    public final yj.a_2 params;

    public ViewModelFactoryProvider(di.a_2 function0, yj.a_2 parametersHolder) {
        super(0);
        this.ownerProvider = function0;
        this.params = parametersHolder;
    }

    @Override
    public final Object c() {
        // The owner is read on every call and not cached, so the lookup sees the current owner.
        androidx.lifecycle.m0_2 owner = (androidx.lifecycle.m0_2) this.ownerProvider.c();
        return z5.a_2.p(owner, ei.n_2.a(StickerViewModel.class), null, null, this.params);
    }
}
