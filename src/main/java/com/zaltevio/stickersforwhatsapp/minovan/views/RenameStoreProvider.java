package com.zaltevio.stickersforwhatsapp.minovan.views;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.l0_2;

import ei.g_2;

/**
 * Returns the activity's ViewModelStore so the view model is kept in that activity's store.
 */
public final class RenameStoreProvider extends g_2 implements di.a_2 {
    public final ComponentActivity $this_viewModels;

    public RenameStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final Object c() {
        l0_2 viewModelStore = this.$this_viewModels.A();
        return viewModelStore;
    }
}
