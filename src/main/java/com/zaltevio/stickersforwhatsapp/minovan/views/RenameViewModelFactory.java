package com.zaltevio.stickersforwhatsapp.minovan.views;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory;
import org.koin.core.scope.Scope;

import viewmodels.EditStickerPackViewModel;

/**
 * Supplies the EditStickerPackViewModel for RenameCurrentPackActivity with the owner and qualifier
 * given at construction.
 */
public final class RenameViewModelFactory extends Lambda implements Function0 {
    public final ViewModelStoreOwner $this_viewModel;
    public final Scope $qualifier;

    public RenameViewModelFactory(ViewModelStoreOwner owner, Scope qualifier) {
        super(0);
        this.$this_viewModel = owner;
        this.$qualifier = qualifier;
    }

    @Override
    public final Object invoke() {
        return new DefaultViewModelFactory(this.$qualifier, new ViewModelParameter(Reflection.getOrCreateKotlinClass(EditStickerPackViewModel.class), null, null, null, this.$this_viewModel.getViewModelStore(), null));
    }
}
