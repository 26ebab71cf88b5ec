package com.zaltevio.stickersforwhatsapp.minovan.views;

import androidx.lifecycle.m0_2;

import functions.NoArgFunction;

import injection.InjectionScope;

import lambdas.KClassFactory;
import lambdas.LambdaBase;

import resolver.ViewModelResolver;

import viewmodel.EditStickerPackViewModel;

/**
 * Creates the EditStickerPackViewModel for the viewModel field. It is resolved against the given
 * store owner and injection scope, with both optional arguments passed as null.
 */
public final class ViewModelCreator extends LambdaBase implements NoArgFunction {

    public final m0_2 owner;
    public final InjectionScope scope;

    public ViewModelCreator(m0_2 owner, InjectionScope scope) {
        super(0);
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public final Object call() {
        m0_2 storeOwner = owner;
        InjectionScope injectionScope = scope;
        return ViewModelResolver.resolve(storeOwner, KClassFactory.of(EditStickerPackViewModel.class), null, null, injectionScope);
    }
}
