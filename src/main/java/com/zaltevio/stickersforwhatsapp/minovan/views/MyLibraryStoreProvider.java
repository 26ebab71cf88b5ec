package com.zaltevio.stickersforwhatsapp.minovan.views;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.l0_2;

import ei.g_2;

/**
 * Returns the activity's ViewModelStore so the view model lives as long as that store.
 */
public final class MyLibraryStoreProvider extends g_2 implements di.a_2 {
    public final ComponentActivity $this_viewModels;

    public MyLibraryStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final Object c() {
        l0_2 viewModelStore = this.$this_viewModels.A();
        return viewModelStore;
    }
}
