/*
 * Yields the ViewModelStore of whatever owner the wrapped provider returns at call time; with
 * ParentOwnerProvider that is the activity's store, so the view model outlives the fragment's own
 * store.
 */
package app.ui;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProvider;

    public ViewModelStoreProvider(kotlin.jvm.functions.Function0 function0) {
        super(0);
        this.ownerProvider = function0;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.ViewModelStore store = ((androidx.lifecycle.ViewModelStoreOwner) this.ownerProvider.invoke()).getViewModelStore();
        return store;
    }
}
