/*
 * Shows a sticker pack's name and publisher in editable fields. The pack is found in StickerBook
 * by the "packID" extra. The name field is focused and the soft keyboard is opened at once. The
 * done and back buttons hand clicks to listener classes, and the system back press hides the
 * keyboard before the default back handling. As in the library screen, EditStickerPackViewModel is
 * wired lazily through RenameStoreProvider and RenameViewModelFactory using the Koin root scope.
 */
package com.zaltevio.stickersforwhatsapp.minovan.views;

import app.listeners.MiscClickListener;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;

import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import kotlin.jvm.internal.Reflection;

import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

import java.util.Objects;


import databinding.RenameCurrentPackBinding;

import app.packdetail.AppInitializer;
import app.editor.ActionClickListener;
import viewmodels.EditStickerPackViewModel;

public final class RenameCurrentPackActivity extends AppCompatActivity {
    public static final int STATIC_FLAG = 0;
    public static final int REQUEST_CODE = 0;

    public RenameCurrentPackBinding binding;
    public StickerPack pack;
    public final ViewModelLazy viewModel;
    public long packId;

    public RenameCurrentPackActivity() {
        Scope defaultQualifier = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        // Reading the Koin root scope during construction requires Koin to be started before
        // Android creates this activity.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EditStickerPackViewModel.class), new RenameStoreProvider(this), new RenameViewModelFactory(this, defaultQualifier));
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.setAppLocale(this);
        binding = RenameCurrentPackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) supportActionBar.hide();

        // StickerBook is initialised with this context before the pack lookup below.
        StickerBook.init(this);

        Bundle extras = getIntent().getExtras();
        // A missing key gives 0L; requireNonNull only throws when the intent has no extras at all,
        // since the conditional then yields null.
        Long packID = Objects.requireNonNull(extras != null ? extras.getLong("packID", 0L) : null);
        this.packId = packID;
        long longExtra = Objects.requireNonNull(extras != null ? extras.getLong("index", 0L) : null);
        boolean booleanExtra = Objects.requireNonNull(extras != null ? extras.getBoolean("isAnimated", false) : null);
        Log.d("TAG", "onCreate:Check " + packId);

        // Packs are keyed by the id as a string; if no pack is found, pack is null and both text
        // fields are given null, which TextView shows as empty.
        this.pack = StickerBook.getStickerPackById(String.valueOf(this.packId));

        if (binding != null && binding.edtPackName != null) {
            binding.edtPackName.setText(pack != null ? pack.getName() : null);
        }

        if (binding != null && binding.edtCreatorName != null) {
            binding.edtCreatorName.setText(pack != null ? pack.getPublisher() : null);
        }

        if (binding != null && binding.edtPackName != null) {
            // Focus is requested first so that showSoftInput, using flag 1 (SHOW_IMPLICIT),
            // targets the name field.
            binding.edtPackName.requestFocus();
        }

        // Throws before the keyboard is shown if the binding or name field is missing.
        Objects.requireNonNull(binding != null ? binding.edtPackName : null);

        ((InputMethodManager) getSystemService("input_method")).showSoftInput(binding != null ? binding.edtPackName : null, 1);

        if (binding != null) {
            FrameLayout view = binding.btnDone;
            if (view != null) {
                view.setOnClickListener(new ActionClickListener(this, 1));
            }
        }

        if (binding != null) {
            ImageView view = binding.btnBack;
            if (view != null) {
                view.setOnClickListener(new MiscClickListener(this, 1));
            }
        }

    }

    @Override
    public final void onBackPressed() {
        // The same null guard runs before the keyboard is hidden so back press fails fast rather
        // than passing null on.
        Objects.requireNonNull(binding != null ? binding.edtPackName : null);
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow((binding != null ? binding.edtPackName : null).getWindowToken(), 0);
        // The keyboard is hidden while the field's window token is still valid; the default back
        // handling then finishes the activity.
        super.onBackPressed();
    }

}
