/*
 * Acts as the factoryProducer that CreateNewPackActivity passes to ViewModelLazy. Each invoke
 * builds a new Koin DefaultViewModelFactory bound to the stored scope and to the owner's
 * ViewModelStore. Owner and scope are captured when the activity is constructed, but the store is
 * only read when invoke runs.
 */
package com.zaltevio.stickersforwhatsapp.minovan.views;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory;
import org.koin.core.scope.Scope;

import viewmodels.EditStickerPackViewModel;

/** Produces the view-model factory for {@link EditStickerPackViewModel} from the given owner and scope. */
public final class ViewModelResolver extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;
    public final Scope scope;

    public ViewModelResolver(ViewModelStoreOwner owner, Scope scope) {
        // Arity 0, matching Function0.
        super(0);
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = this.owner;
        Scope scope = this.scope;
        // owner.getViewModelStore() is called at invoke time, so this must run only once the owner
        // can provide a store; ViewModelLazy calls it on first access of the value.
        return new DefaultViewModelFactory(scope, new ViewModelParameter(Reflection.getOrCreateKotlinClass(EditStickerPackViewModel.class), null, null, null, owner.getViewModelStore(), null));
    }
}
