/*
 * Supplies the factory that the activity's ViewModelLazy uses to build a StickerViewModel. Each
 * invoke wraps the captured Koin scope and a ViewModelParameter naming StickerViewModel and the
 * owner's ViewModelStore into a DefaultViewModelFactory.
 */
package com.zaltevio.stickersforwhatsapp.views.activities;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory;

import app.stickers.StickerViewModel;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;
    public final Scope parametersHolder;

    public ViewModelFactoryProvider(ViewModelStoreOwner owner, Scope parametersHolder) {
        super(0);
        this.owner = owner;
        this.parametersHolder = parametersHolder;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = this.owner;
        Scope holder = this.parametersHolder;
        // Only the view-model class and the store are given; every other parameter slot is passed
        // as null.
        return new DefaultViewModelFactory(holder, new ViewModelParameter(Reflection.getOrCreateKotlinClass(StickerViewModel.class), null, null, null, storeOwner.getViewModelStore(), null));
    }
}
