package com.zaltevio.stickersforwhatsapp.views.activities;

import androidx.lifecycle.ViewModelStoreOwner;

import functions.Function0;

import injection.ParametersHolder;

import lang.KClassFactory;
import lang.LambdaBase;

import resolution.ViewModelResolver;

import viewmodel.StickerViewModel;

/**
 * Supplies the view model on demand. It resolves StickerViewModel against the given owner's store
 * with the injected parameters, so repeated calls return the same instance while the store lives.
 */
public final class ViewModelFactoryProvider extends LambdaBase implements Function0 {
    public final ViewModelStoreOwner owner;
    public final ParametersHolder parametersHolder;

    public ViewModelFactoryProvider(ViewModelStoreOwner owner, ParametersHolder parametersHolder) {
        super(0);
        this.owner = owner;
        this.parametersHolder = parametersHolder;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = this.owner;
        ParametersHolder holder = this.parametersHolder;
        return ViewModelResolver.resolve(storeOwner, KClassFactory.get(StickerViewModel.class), null, null, holder);
    }
}
