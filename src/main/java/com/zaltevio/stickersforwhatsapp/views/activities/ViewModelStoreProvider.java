package com.zaltevio.stickersforwhatsapp.views.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import checks.Intrinsics;

import functions.Function0;

import lang.LambdaBase;

/**
 * Gives the lazy view model the activity's store. This is only valid once the activity is attached
 * to its application, which rules out calling it from the constructor.
 */
public final class ViewModelStoreProvider extends LambdaBase implements Function0 {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        Intrinsics.checkExpressionNotNull(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
