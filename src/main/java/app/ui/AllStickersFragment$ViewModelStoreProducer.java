/*
 * Returns, on each call, the view model store of whatever owner the wrapped producer gives. With
 * the fragment's owner producer that is the host activity's store, so the sticker view model lives
 * there rather than in the fragment.
 */
package app.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class AllStickersFragment$ViewModelStoreProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProducer;

    public AllStickersFragment$ViewModelStoreProducer(kotlin.jvm.functions.Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
