package com.zaltevio.stickersforwhatsapp.minovan.views;

import listeners.NavigationClickListener;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.k_2;
import androidx.lifecycle.j0_2;

import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import ei.n_2;

import f.g_2;

import java.util.Objects;

import oblanex.x0;

import databinding.RenameCurrentPackBinding;

import app.packdetail.AppInitializer;
import app.editor.ActionClickListener;
import viewmodels.EditStickerPackViewModel;

/**
 * Loads the pack named by "packID" into the name and publisher fields and puts focus on the name
 * field.
 */
public final class RenameCurrentPackActivity extends g_2 {

    public RenameCurrentPackBinding binding;
    public StickerPack pack;
    public final j0_2 viewModel;
    public long packId;

    public RenameCurrentPackActivity() {
        yj.a_2 defaultQualifier = k_2.i(this);
        this.viewModel = new j0_2(n_2.a(EditStickerPackViewModel.class), new RenameStoreProvider(this), new RenameViewModelFactory(this, defaultQualifier));
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.init(this);
        binding = RenameCurrentPackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        f.a_2 supportActionBar = R();
        if (supportActionBar != null) supportActionBar.f();

        StickerBook.init(this);

        Bundle extras = getIntent().getExtras();
        // getLong falls back to 0, so a missing "packID" looks up pack "0"; only absent extras
        // throw here.
        Long packID = Objects.requireNonNull(extras != null ? extras.getLong("packID", 0L) : null);
        this.packId = packID;
        // Read with its default but not used further in this method.
        long longExtra = Objects.requireNonNull(extras != null ? extras.getLong("index", 0L) : null);
        boolean booleanExtra = Objects.requireNonNull(extras != null ? extras.getBoolean("isAnimated", false) : null);
        Log.d("TAG", "onCreate:Check " + packId);

        // May be null if no pack has this id; the text fields are then set to null.
        this.pack = StickerBook.getStickerPackById(String.valueOf(this.packId));

        if (binding != null && binding.edtPackName != null) {
            binding.edtPackName.setText(pack != null ? pack.getName() : null);
        }

        if (binding != null && binding.edtCreatorName != null) {
            binding.edtCreatorName.setText(pack != null ? pack.getPublisher() : null);
        }

        if (binding != null && binding.edtPackName != null) {
            binding.edtPackName.requestFocus();
        }

        // Throws before x0.l is called if the binding or name field is missing.
        Objects.requireNonNull(binding != null ? binding.edtPackName : null);

        x0.l(binding != null ? binding.edtPackName : null);

        if (binding != null) {
            FrameLayout view = binding.btnDone;
            if (view != null) {
                view.setOnClickListener(new ActionClickListener(this, 1));
            }
        }

        if (binding != null) {
            ImageView view = binding.btnBack;
            if (view != null) {
                view.setOnClickListener(new NavigationClickListener(this, 1));
            }
        }

    }

    @Override
    public final void onBackPressed() {
        // The same null guard runs before x0.h so back press fails fast rather than passing null
        // on.
        Objects.requireNonNull(binding != null ? binding.edtPackName : null);
        x0.h(binding != null ? binding.edtPackName : null);
        super.onBackPressed();
    }

}
