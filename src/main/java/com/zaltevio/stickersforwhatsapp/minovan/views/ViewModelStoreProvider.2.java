package com.zaltevio.stickersforwhatsapp.minovan.views;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.l0_2;

import checks.NullChecks;

import functions.NoArgFunction;

import lambdas.LambdaBase;

/**
 * Supplies the view model store for the viewModel field. A null store fails the check instead of
 * being passed on.
 */
public final class ViewModelStoreProvider extends LambdaBase implements NoArgFunction {

    public final ComponentActivity owner;

    public ViewModelStoreProvider(ComponentActivity owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object call() {
        l0_2 store = owner.A();
        NullChecks.checkExpressionNotNull(store, "viewModelStore");
        return store;
    }
}
