/*
 * Builds the Koin view-model factory for EditStickerPackViewModel. Each call wraps the given Koin
 * scope together with a ViewModelParameter that names the class and carries the owner's
 * ViewModelStore.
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

public final class ViewModelCreator extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;
    public final Scope scope;

    public ViewModelCreator(ViewModelStoreOwner owner, Scope scope) {
        super(0);
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = owner;
        Scope injectionScope = scope;
        return new DefaultViewModelFactory(injectionScope, new ViewModelParameter(Reflection.getOrCreateKotlinClass(EditStickerPackViewModel.class), null, null, null, storeOwner.getViewModelStore(), null));
    }
}
