package com.zaltevio.stickersforwhatsapp.minovan.views;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the activity's ViewModelStore so the view model is kept in that activity's store.
 */
public final class RenameStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity $this_viewModels;

    public RenameStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
        return viewModelStore;
    }
}
