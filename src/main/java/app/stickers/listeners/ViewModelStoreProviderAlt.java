/*
 * Gives a lazy view model its ViewModelStore by asking the wrapped producer for an owner on each
 * call and returning that owner's store.
 */
package app.stickers.listeners;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProviderAlt extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProducer;

    public ViewModelStoreProviderAlt(kotlin.jvm.functions.Function0 function0) {
        super(0);
        ownerProducer = function0;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        // A null store fails here with the ownerProducer().viewModelStore message.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");

        return viewModelStore;
    }
}
