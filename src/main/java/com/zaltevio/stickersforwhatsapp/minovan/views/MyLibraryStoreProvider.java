/*
 * Supplies a ComponentActivity's ViewModelStore as a Kotlin no-argument function.
 * MyLibraryActivity passes it as the store producer of its ViewModelLazy, so the view model lives
 * in that activity's store.
 */
package com.zaltevio.stickersforwhatsapp.minovan.views;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MyLibraryStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity $this_viewModels;

    public MyLibraryStoreProvider(ComponentActivity componentActivity) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
        return viewModelStore;
    }
}
