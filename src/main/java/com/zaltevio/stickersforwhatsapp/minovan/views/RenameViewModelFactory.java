package com.zaltevio.stickersforwhatsapp.minovan.views;

import androidx.lifecycle.m0_2;

import ei.g_2;
import ei.n_2;

import viewmodels.EditStickerPackViewModel;

/**
 * Supplies the EditStickerPackViewModel for RenameCurrentPackActivity with the owner and qualifier
 * given at construction.
 */
public final class RenameViewModelFactory extends g_2 implements di.a_2 {
    public final m0_2 $this_viewModel;
    public final yj.a_2 $qualifier;

    public RenameViewModelFactory(m0_2 owner, yj.a_2 qualifier) {
        super(0);
        this.$this_viewModel = owner;
        this.$qualifier = qualifier;
    }

    @Override
    public final Object c() {
        return z5.a_2.p(this.$this_viewModel, n_2.a(EditStickerPackViewModel.class), null, null, this.$qualifier);
    }
}
