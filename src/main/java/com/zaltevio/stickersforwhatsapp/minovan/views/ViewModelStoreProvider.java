package com.zaltevio.stickersforwhatsapp.minovan.views;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's ViewModelStore, so the view model lives as long as that activity does.
 * A null store fails the check instead of being passed on.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity $this_viewModels;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        $this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        // Read on every invoke and not cached, so the store returned is whichever one the activity
        // currently holds.
        ViewModelStore viewModelStore = $this_viewModels.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
