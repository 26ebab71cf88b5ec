/*
 * Lets the user choose one of their own sticker packs to receive a sticker image. The launching
 * intent supplies the sticker file path, pack id, index and animated flag. Packs of the matching
 * kind come from the view model's repository and fill the list. Tapping a pack that is not full
 * copies the sticker file into that pack's folder under the app's files directory, opens
 * MyStickerPackActivity for that pack and closes this screen. A "finish_activity" broadcast also
 * closes it; the receiver is registered in onStart and unregistered in onDestroy.
 */
package com.zaltevio.stickersforwhatsapp.minovan.views;

import app.listeners.NavigationClickListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

import java.io.File;
import java.util.Objects;

import app.stickers.listeners.OpenCreatePackListener;

import databinding.MyLibraryBinding;

import app.packdetail.AppInitializer;
import app.sticker.model.UserStickerPack;
import sticker.ui.LibraryAdapter;
import viewmodels.EditStickerPackViewModel;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class MyLibraryActivity extends AppCompatActivity {
    public static final int defaultValue = 0;

    public MyLibraryBinding binding;
    public LibraryAdapter packAdapter;
    public long packId;
    /**
     * Read from the "isAnimated" extra, it decides two things: which user-created packs are
     * listed, and whether the copied file goes under a Static- or an Animated- folder prefix.
     */
    public boolean isAnimated;
    /**
     * ViewModelLazy builds the EditStickerPackViewModel on the first getValue() call and keeps it
     * in this activity's ViewModelStore, so it is reused across configuration changes.
     */
    public final ViewModelLazy viewModel;
    public String fromScreen = "";
    public long index;
    public ActivityResultLauncher resultLauncher;

    public MyLibraryActivity() {
        // The Koin root scope is read while the activity object is being built, so Koin must
        // already be started before Android creates this activity.
        Scope defaultQualifier = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EditStickerPackViewModel.class), new MyLibraryStoreProvider(this), new MyLibraryViewModelFactory(this, defaultQualifier));
        // Registration happens during construction, which the Activity Result API requires before
        // the activity is started; the result callback itself does nothing.
        resultLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

        });
    }

    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.d("TAG", "onReceiveCalled: " + intent.getAction());
            // Intrinsics.areEqual is a null-safe equality check, so an intent with a null action
            // simply does not match.
            if (Intrinsics.areEqual(intent.getAction(), "finish_activity")) {
                finish();
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.setAppLocale(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) supportActionBar.hide();

        Bundle extras = getIntent().getExtras();
        // Throws NullPointerException if the intent has no extras or lacks "isFrom", so every
        // caller must put that string.
        this.fromScreen = Objects.requireNonNull(extras != null ? extras.getString("isFrom") : null);
        Intrinsics.areEqual(fromScreen, "EditStickerPackActivity");

        if (binding != null && binding.textView13 != null) {
            binding.textView13.setText(getString(R.string.txt_select_pack));
        }

        binding = MyLibraryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Since the line above already throws when extras is null, stickerPath is never null here;
        // a missing key gives an empty string.
        String stickerPath = extras != null ? extras.getString("stickerPath", "") : null;

        // Bundle.getLong returns 0 for a missing key, so an absent "packID" becomes 0 rather than
        // an error; "index" and "isAnimated" default to 0 and false the same way.
        packId = Objects.requireNonNull(extras != null ? extras.getLong("packID") : null);

        index = Objects.requireNonNull(extras != null ? extras.getLong("index") : null);

        isAnimated = Objects.requireNonNull(extras != null ? extras.getBoolean("isAnimated") : null);
        if (binding != null && binding.btnBack != null) {
            binding.btnBack.setOnClickListener(new NavigationClickListener(this, 2));
        }

        if (binding != null && binding.btnCreateNewPack != null) {
            binding.btnCreateNewPack.setOnClickListener(new OpenCreatePackListener(this, stickerPath));

        }

        packAdapter = new LibraryAdapter(new LibraryAdapter.LibraryActionListener() {
            @Override
            public final void onItemClick(UserStickerPack userStickerPack) {
                // A tapped pack that already holds 30 stickers blocks the copy and shows a toast
                // instead.
                if (userStickerPack.packID != 0L) {
                    // StickerBook keys packs by the id as a string; if no pack is found, the null
                    // result counts as not full and the copy goes ahead.
                    StickerPack pack = StickerBook.getStickerPackById(String.valueOf(userStickerPack.packID));
                    if (pack != null && pack.getStickers().size() == 30) {
                        Toast.makeText(MyLibraryActivity.this,
                                        getString(R.string.txt_pack_alreadyfull), Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                }
                // This local shadows the packId field, so the target folder uses the tapped pack's
                // id and not the id that came in with the intent.
                long packId = userStickerPack.packID;
                File imgFile = new File(stickerPath);
                Log.d("TAG", "getDirOfExistancePackCalled: " + packId);
                String packitem;
                // The prefix follows the activity's isAnimated flag, not the tapped pack's
                // animatedPack value. For example, isAnimated false and packID 12 give
                // files/UserCreatedPacks/Static-Pack-12.
                packitem = isAnimated ? "Animated-Pack-" : "Static-Pack-";
                File imageStickerDir = new File(getFilesDir(), "UserCreatedPacks/" + packitem + packId);  // Sticker parent folder
                File stickerImageFile = new File(imageStickerDir, imgFile.getName());  // file name
                // Pick a numbered name while the target file already exists
                int i = 1;
                // If the original file name is taken, i becomes 2 before its first use, so the
                // candidates run 2.webp, 3.webp and so on until an unused name is found.
                while (stickerImageFile.exists()) {
                    i++;
                    stickerImageFile = new File(imageStickerDir, i + ".webp");
                }
                Log.d("TAG", "getDirOfExistancePackCalled: 2 " + MyLibraryActivity.this.packId);
                Log.d("TAG", "getDirOfExistancePackCalled: 2 " + stickerImageFile.getPath());

                Log.d("TAG", "getDirOfExistancePackCalled: 3 " + stickerPath);

                // With overwrite set to false, Kotlin's copyTo throws if the target exists; the
                // loop above prevents that. copyTo also creates missing parent folders and throws
                // if the source file is absent.
                FilesKt.copyTo(new File(stickerPath), stickerImageFile, false, 8192);
                Intent intent = new Intent(
                        MyLibraryActivity.this, MyStickerPackActivity.class
                );
                intent.putExtra("stickerPath", stickerImageFile.getPath());
                // "index" carries the tapped pack's id, not this activity's index field.
                intent.putExtra("index", userStickerPack.id);
                intent.putExtra("isAnimated", userStickerPack.animatedPack);
                intent.putExtra("packID", userStickerPack.packID);
                intent.putExtra("isFrom", fromScreen);
                startActivity(intent);
                // Finishing here means Back from MyStickerPackActivity does not return to this
                // picker.
                finish();
            }

            @Override
            public final void onMenuClick(View view, UserStickerPack userStickerPack) {
            }
        }, true);

        if (binding != null && binding.listCreatedPacks != null) {
            binding.listCreatedPacks.setLayoutManager(new LinearLayoutManager((Context) this));
        }

        if (binding != null && binding.listCreatedPacks != null) {
            binding.listCreatedPacks.setAdapter(packAdapter);
        }
        ((EditStickerPackViewModel) this.viewModel.getValue()).repository.getUserCreatedPacks(isAnimated).observe(this, r -> {
            // Every new emission of the pack list, filtered by the animated flag, replaces the
            // adapter contents; it is observed with this activity as the lifecycle owner.
            packAdapter.setList(r);
        });


    }

    @Override
    public final void onDestroy() {
        // unregisterReceiver throws if the receiver is not currently registered; it is paired with
        // the registration in onStart.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back finishes the activity directly instead of running the default back handling.
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        // The home item finishes the activity but still falls through to the superclass, whose
        // result is returned.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onStart() {
        IntentFilter intentFilter = new IntentFilter("finish_activity");
        // The receiver starts listening only in onStart, so a broadcast sent before the screen
        // starts is not received.
        registerReceiver(finishReceiver, intentFilter);
        super.onStart();
    }
}
