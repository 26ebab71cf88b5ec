package app.ui;

/**
 * Returns the view model store of the owner that ownerProvider gives.
 */
public final class ViewModelStoreProvider extends ei.g_2 implements di.a_2 {
    public final di.a_2 ownerProvider;

    public ViewModelStoreProvider(di.a_2 function0) {
        super(0);
        this.ownerProvider = function0;
    }

    @Override
    public final Object c() {
        androidx.lifecycle.l0_2 store = ((androidx.lifecycle.m0_2) this.ownerProvider.c()).A();
        return store;
    }
}
