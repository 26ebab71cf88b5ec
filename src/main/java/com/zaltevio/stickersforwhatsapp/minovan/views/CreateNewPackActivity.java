/*
 * Runs the screen for naming and creating a sticker pack. onCreate applies the app locale,
 * inflates the binding and hides the action bar. It then reads the launch extras for sticker path,
 * origin, pack id and animated flag, focuses the pack-name field and raises the keyboard. Last, it
 * wires the back and create buttons to listener classes. The EditStickerPackViewModel is resolved
 * lazily from Koin's root scope, with ViewModelResolver supplying the factory and
 * ViewModelStoreProvider supplying this activity's store.
 */
package com.zaltevio.stickersforwhatsapp.minovan.views;

import app.listeners.FinishClickListener;
import app.listeners.ScrollTopClickListener;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;

import java.util.Objects;

import kotlin.jvm.internal.Reflection;

import app.packdetail.AppInitializer;

import viewmodels.EditStickerPackViewModel;

import databinding.CreateNewPackBinding;

import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class CreateNewPackActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_INDEX = 0;
    public CreateNewPackBinding binding;
    public String isFrom;
    public boolean isAnimated;
    public long packID;
    /**
     * Nothing is created until the value is first read; after that the instance is kept in this
     * activity's ViewModelStore.
     */
    public final ViewModelLazy viewModel$delegate;
    public String stickerPath = "";

    public CreateNewPackActivity() {
        // Koin must already be started when the activity is constructed, because
        // GlobalContext.get() throws if it is not.
        Scope scope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        ViewModelResolver factoryProducer = new ViewModelResolver(this, scope);
        this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(EditStickerPackViewModel.class), new ViewModelStoreProvider(this), factoryProducer);
        // Stays empty until onCreate copies the "isFrom" extra.
        this.isFrom = "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.setAppLocale(this);
        CreateNewPackBinding inflate = CreateNewPackBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        ActionBar sActionBar = getSupportActionBar();
        if (sActionBar != null) {
            sActionBar.hide();
        }
        // The launching intent must carry an extras bundle, because getExtras() returns null
        // without one. Each individual key falls back to an empty string, 0 or false when it is
        // absent.
        String string = getIntent().getExtras().getString("stickerPath", "");
        this.stickerPath = string;

        String isFrom2 = getIntent().getExtras().getString("isFrom", "");

        this.isFrom = isFrom2;

        this.packID = getIntent().getExtras().getLong("packID", 0);

        getIntent().getExtras().getLong("index", 0);

        this.isAnimated = getIntent().getExtras().getBoolean("isAnimated", false);
        CreateNewPackBinding createNewPackBinding = this.binding;
        if (createNewPackBinding != null) {
            EditText edtPackName = createNewPackBinding.edtPackName;
            if (edtPackName != null) {
                edtPackName.requestFocus();
            }
        }

        // "input_method" is Context.INPUT_METHOD_SERVICE.
        Object systemService = getSystemService("input_method");
        if (systemService != null) {
            InputMethodManager inputMethod = (InputMethodManager) systemService;
            CreateNewPackBinding createNewPackBinding2 = this.binding;
            EditText edtPackName2;
            if (createNewPackBinding2 != null) {
                edtPackName2 = createNewPackBinding2.edtPackName;
            } else {
                edtPackName2 = null;
            }
            // binding was assigned above, so this check cannot fail at this point in onCreate.
            Objects.requireNonNull(edtPackName2);
            // 2 is InputMethodManager.SHOW_FORCED, which opens the keyboard on the focused name
            // field.
            inputMethod.showSoftInput(edtPackName2, 2);
        }
        CreateNewPackBinding createNewPackBinding3 = this.binding;
        if (createNewPackBinding3 != null) {
            View btnBack2 = createNewPackBinding3.btnBack;
            if (btnBack2 != null) {
                btnBack2.setOnClickListener(new FinishClickListener(this, 1));
            }
        }
        CreateNewPackBinding createNewPackBinding4 = this.binding;
        if (createNewPackBinding4 != null) {
            View btnCreate2 = createNewPackBinding4.btnCreate;
            if (btnCreate2 != null) {
                ScrollTopClickListener scrollTopClickListener = new ScrollTopClickListener(this, 1);
                btnCreate2.setOnClickListener(scrollTopClickListener);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back only finishes the activity and does not call the superclass.
        finish();
    }
}
