/*
 * Runs the screen for editing one user-created sticker pack. It reads the pack id, index, sticker
 * path and origin from the launching intent, and shows the stickers in a three-column grid whose
 * adapter listener handles add and remove taps. The pack comes from the view model's
 * fetchCurrentPack, whose callback starts EditStickerPackInitializer on the main dispatcher. A
 * sticker coming back through onNewIntent is handled in order: stickers listed in removedStickers
 * are deleted, the new file is copied into a numbered slot under UserCreatedPacks, it is appended
 * to the adapter's pack, and every pack is written out as JSON. The adapter's pack is the state
 * these steps share.
 */
package com.zaltevio.stickersforwhatsapp.minovan.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import sticker.ui.ActionHandler;

import kotlin.collections.CollectionsKt;

import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity;
import com.zaltevio.stickersforwhatsapp.views.customviews.AnimatedRecyclerView;
import com.zaltevio.stickersforwhatsapp.wsapputils.DataArchiver;
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import databinding.EditStickerPackBinding;

import app.stickers.listeners.AddStickerClickListener;
import app.stickers.listeners.DialogClickListener;

import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

import kotlin.io.FilesKt;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import listeners.BackClickListener;
import listeners.SavePackClickListener;

import app.sticker.model.UserStickerPack;

import results.PickerResultCallback;

import app.packdetail.AppInitializer;

import viewmodels.EditStickerPackViewModel;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class EditStickerPackActivity extends AppCompatActivity {
    public EditStickerPackBinding binding;
    public String isFrom;
    public boolean isAnimated;
    public String stickerPath;
    /**
     * Set in onNewIntent to the incoming stickerPath, which must not be null there.
     */
    public String stickerPathBackup = "";
    /**
     * Resolved on first getValue through a Koin DefaultViewModelFactory built on the root scope,
     * and kept in this activity's ViewModelStore.
     */
    public final ViewModelLazy<EditStickerPackViewModel> viewModel$delegate;
    public boolean isSavedToPack;
    public String defaultTitle = "";

    public String defaultPath = "";
    /**
     * Each entry has its file deleted and is dropped from the adapter's pack on the next
     * onNewIntent, after which the list is cleared.
     */
    public ArrayList<Sticker> removedStickers;
    /**
     * Becomes part of the sticker directory name in createStickerFile and is passed on to the
     * picker.
     */
    public long packId;
    /**
     * Selects the pack in fetchCurrentPack and is forwarded to the picker with packId.
     */
    public long index;

    /**
     * Used only for animated packs; the result goes to PickerResultCallback.
     */
    public ActivityResultLauncher<Intent> pickerLauncher;
    /**
     * Its callback ignores every result.
     */
    public ActivityResultLauncher<Intent> previewLauncher;
    public UserStickerPack currentPack;
    public ActionHandler stickerAdapter;
    /** Replaced by the stored pack's version before a sticker is appended (EditStickerPackInitializer). */
    public String imageDataVersion = "1";
    public String totalSize = "";

    /**
     * Holds the most recent remove-confirmation dialog built in onRemoveClicked.
     */
    public AlertDialog deleteDialog;

    public static final int NO_FLAGS = 0;


    public EditStickerPackActivity() {
        final Scope scope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        // The view model is not built here; the lambdas defer the store and factory lookup until
        // the first getValue in onCreate.
        this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(EditStickerPackViewModel.class),
                () -> getViewModelStore(),
                () -> new DefaultViewModelFactory(scope, new ViewModelParameter(Reflection.getOrCreateKotlinClass(EditStickerPackViewModel.class), null, null, null, getViewModelStore(), null)));
        // Both launchers are registered during construction, because the Activity Result API
        // requires registration before the activity reaches STARTED.
        this.pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PickerResultCallback(this));
        this.previewLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });


        this.removedStickers = new ArrayList<>();
    }


    /**
     * Only picks a free file name and never creates the file. The directory is
     * UserCreatedPacks/<type><packId> under internal files, and numbering starts at 1.webp.
     * Example: with 1.webp and 2.webp present, the loop checks 1.webp, 1.webp, 2.webp and then
     * returns 3.webp.
     */
    public final File createStickerFile(String type) {
        File packDir = new File(getFilesDir(), "UserCreatedPacks");
        if (!packDir.exists()) packDir.mkdirs();

        File typeDir = new File(packDir, type + packId);
        if (!typeDir.exists()) typeDir.mkdirs();

        File file = new File(typeDir, "1.webp");
        int count = 0;
        while (file.exists()) {
            count++;
            file = new File(typeDir, count + ".webp");
        }
        return file;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppInitializer.setAppLocale(this);

        // Inflated with a null parent, so the root keeps its own layout params and gets them from
        // setContentView.
        View rootView = getLayoutInflater().inflate(R.layout.activity_edit_sticker_pack, null, false);
        // The id is advanced with each lookup so a failed one names the missing view
        int id = R.id.btn_back;
        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
        FrameLayout btnSave = null;
        ConstraintLayout header = null;
        AnimatedRecyclerView stickerList = null;
        TextView packName = null;
        // Each lookup runs only if the one before it succeeded, so packName stays null after any
        // failure and the single check below reports the first missing view.
        if (btnBack != null) {
            id = R.id.btn_save;
            btnSave = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        }
        if (btnSave != null) {
            id = R.id.header;
            header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        }
        if (header != null) {
            id = R.id.stickerList;
            stickerList = (AnimatedRecyclerView) ViewBindings.findChildViewById(rootView, id);
        }
        if (stickerList != null) {
            id = R.id.textView13;
            packName = (TextView) ViewBindings.findChildViewById(rootView, id);
        }
        if (packName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Assumes the layout root is a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) rootView;
        this.binding = new EditStickerPackBinding(root, btnBack, btnSave, header, stickerList, packName);
        setContentView(root);
        ActionBar actionBar = getSupportActionBar();
        // The action bar is hidden because the layout has its own header with back and save
        // buttons.
        if (actionBar != null) {
            actionBar.hide();
        }
        Intent intent = getIntent();
        // packID and index default to 0 when absent, and stickerPath stays null.
        this.packId = intent.getLongExtra("packID", 0L);
        Intent intent2 = getIntent();
        this.stickerPath = intent2 != null ? intent2.getStringExtra("stickerPath") : null;
        Intent intent3 = getIntent();
        this.index = intent3.getLongExtra("index", 0L);
        this.isFrom = getIntent().getStringExtra("isFrom");
        if (binding != null) {
            View imageView = (ImageView) binding.btnBack;
            if (imageView != null) {
                imageView.setOnClickListener(new BackClickListener(this));
            }
        }
        Log.d("TAG", "onCreateCheckData: 1 " + this.packId);
        Log.d("TAG", "onCreateCheckData: 2 " + this.stickerPath);
        Log.d("TAG", "onCreateCheckData: 3 " + this.index);
        Log.d("TAG", "onCreateCheckData: 4 " + this.isFrom);

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras, because getExtras is dereferenced directly here.
        this.isAnimated = extras.getBoolean("isAnimated", false);

        if (binding != null) {
            View frameLayout = (FrameLayout) binding.btnSave;
            if (frameLayout != null) {
                frameLayout.setOnClickListener(new SavePackClickListener(this));
            }
        }
        ActionHandler.StickerActionListener stickerPackAdapterListener = new ActionHandler.StickerActionListener() {
            @Override
            public final void onAddClicked() {
                Intent intent = new Intent(EditStickerPackActivity.this, PickerActivity.class);
                intent.putExtra("IMAGES_LIMIT", 1);
                intent.putExtra("VIDEOS_LIMIT", 0);
                intent.putExtra("isFrom", "EditStickerPackActivity");
                intent.putExtra("packID", EditStickerPackActivity.this.packId);
                intent.putExtra("index", EditStickerPackActivity.this.index);
                if (EditStickerPackActivity.this.isAnimated) {
                    intent.putExtra("currentSelection", 1);
                    EditStickerPackActivity.this.pickerLauncher.launch(intent);
                } else {
                    intent.putExtra("currentSelection", 0);
                    EditStickerPackActivity.this.startActivity(intent);
                }
            }

            @Override
            public final void onRemoveClicked(int i, Sticker sticker) {
                EditStickerPackActivity editStickerPackActivity = EditStickerPackActivity.this;
                AlertDialog.Builder builder = new AlertDialog.Builder(editStickerPackActivity);
                LayoutInflater layoutInflater = editStickerPackActivity.getLayoutInflater();
                View inflate = layoutInflater.inflate(R.layout.dialog_delete_sticker, null);
                builder.setView(inflate);
                ((ConstraintLayout) inflate.findViewById(R.id.btnDeny)).setOnClickListener(new DialogClickListener(editStickerPackActivity, 0));
                ((ConstraintLayout) inflate.findViewById(R.id.btnRemove)).setOnClickListener(new AddStickerClickListener(editStickerPackActivity, sticker, i));
                AlertDialog create = builder.create();
                editStickerPackActivity.deleteDialog = create;
                if (create != null) {
                    create.setCanceledOnTouchOutside(false);
                }
                if (editStickerPackActivity.deleteDialog != null) {
                    // Showing a dialog on a finishing activity raises a window token error, so
                    // show is skipped then; the window is still sized afterwards.
                    if (!editStickerPackActivity.isFinishing()) {
                        Dialog dialogToShow = editStickerPackActivity.deleteDialog;
                        if (dialogToShow != null) {
                            dialogToShow.show();
                        }
                    }
                    DisplayMetrics displayMetrics = editStickerPackActivity.getResources().getDisplayMetrics();
                    int widthPixels = displayMetrics.widthPixels;
                    Dialog dialog = editStickerPackActivity.deleteDialog;
                    Window dialogWindow;
                    WindowManager.LayoutParams attributes = (dialog == null || (dialogWindow = dialog.getWindow()) == null) ? null : dialogWindow.getAttributes();
                    // The width is set after show, when the dialog window exists, and is 85% of
                    // the screen: for example, 1080 px wide gives 918 px.
                    attributes.width = (int) (widthPixels * 0.85);
                    Dialog dialog2 = editStickerPackActivity.deleteDialog;
                    if (dialog2 != null) {
                        dialog2.setCanceledOnTouchOutside(false);
                    }
                    Dialog dialog3 = editStickerPackActivity.deleteDialog;
                    if (dialog3 != null) {
                        Window attributesWindow = dialog3.getWindow();
                        if (attributesWindow != null) {
                            attributesWindow.setAttributes(attributes);
                        }
                    }
                    Dialog dialog4 = editStickerPackActivity.deleteDialog;
                    Window window = dialog4 != null ? dialog4.getWindow() : null;
                    // The transparent background lets the inflated layout draw its own shape, and
                    // gravity 17 is Gravity.CENTER.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setGravity(17);
                }
            }
        };
        this.stickerAdapter = new ActionHandler(stickerPackAdapterListener);
        RecyclerView animatedRecyclerView = null;
        RecyclerView recyclerView = binding != null ? (AnimatedRecyclerView) binding.stickerList : null;
        if (recyclerView != null) {
            // Three columns per row, with the adapter built from the listener above.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        }
        if (binding != null) {
            animatedRecyclerView = (AnimatedRecyclerView) binding.stickerList;
        }
        if (animatedRecyclerView != null) {
            animatedRecyclerView.setAdapter(this.stickerAdapter);
        }

        EditStickerPackViewModel model = this.viewModel$delegate.getValue();
        long j5 = index;

        // The pack is looked up by index, not packId. The initializer is launched on the main
        // dispatcher, so its view work runs on the UI thread whichever thread delivers the pack.
        model.fetchCurrentPack(j5, pack -> {
            UserStickerPack loadedPack = (UserStickerPack) pack;
            // Launch a coroutine on the Main Dispatcher
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new EditStickerPackInitializer(this, loadedPack, null));
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void onNewIntent(Intent intent) {
        this.packId = intent.getLongExtra("packID", 0L);
        String stringExtra = intent.getStringExtra("stickerPath");
        this.stickerPath = stringExtra;
        this.stickerPathBackup = Objects.requireNonNull(stringExtra);
        this.index = intent.getLongExtra("index", 0L);
        this.isFrom = intent.getStringExtra("isFrom");

        ActionHandler stickerPackAdapter = this.stickerAdapter;
        // Null until the initializer has given the adapter its pack, and every pack step below
        // checks for that.
        StickerPack pack = stickerPackAdapter != null ? stickerPackAdapter.getStickerPack() : null;

        int size = this.removedStickers.size();
        if (size > 0) {
            ArrayList<Sticker> arrayList = this.removedStickers;
            if (arrayList != null) {
                int position = 0;
                // The position counter only guards against index overflow; stickers are matched by
                // equals, not by position.
                for (Object obj : arrayList) {
                    int nextPosition = position + 1;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Sticker sticker = (Sticker) obj;
                    // The file path is taken from the sticker's URI path, and a failed delete is
                    // silently ignored.
                    new File(Uri.parse(sticker.getUri().getPath()).getPath()).delete();
                    if (pack != null) {
                        List<Sticker> stickers = pack.getStickers();
                        if (stickers != null) {
                            stickers.remove(sticker);
                        }
                    }
                    position = nextPosition;
                }
            }
            ArrayList<Sticker> arrayList2 = this.removedStickers;
            if (arrayList2 != null) {
                // Clearing makes each queued removal happen once, so a later intent does not
                // delete again.
                arrayList2.clear();
            }
        }


        try {
            TextView textView = binding != null ? (TextView) binding.packName : null;
            if (textView != null) {
                UserStickerPack currentPack = this.currentPack;
                textView.setText(currentPack != null ? currentPack.packName : null);
            }


            // The origin picks the branch: MinoVanActivity adds to the Static-Pack- directory and
            // PreviewVideoActivity to the Animated-Pack- directory. Any other origin only
            // refreshes the title.
            if (Objects.equals(this.isFrom, "MinoVanActivity")) {
                Log.d("TAG", "onCreateSavedToStatic: ");
                this.isSavedToPack = true;

                File finalFile = createStickerFile("Static-Pack-");

                String stickerPath = this.stickerPath;
                // Overwrite is false, and createStickerFile has just returned a name with no
                // existing file. The copy uses an 8192-byte buffer, and a missing source file
                // throws into the catch below.
                FilesKt.copyTo(new File(stickerPath), finalFile, false, 8192);

                Log.d("TAG", "onCreatePathCheck: " + finalFile.exists());


                if (pack != null) {
                    pack.addSticker(Uri.fromFile(finalFile), this, null);
                }
                if (pack != null) {
                    // Appending "1" changes the version string on each added sticker: "1" becomes
                    // "11", then "111".
                    pack.setImageDataVersion(pack.getImageDataVersion() + "1");
                }
                Log.d("TAG", "onCreateStickersCheck: " + (pack != null ? pack.getStickers() : null));
                ActionHandler stickerPackAdapter2 = this.stickerAdapter;
                // The sticker book is persisted once before the adapter is refreshed and again
                // after it.
                StickerBook.updateStickerPack(stickerPackAdapter2 != null ? stickerPackAdapter2.getStickerPack() : null);
                DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), this);
                ActionHandler stickerPackAdapter3 = this.stickerAdapter;
                if (stickerPackAdapter3 != null) {
                    // A null pack throws here, and the catch below swallows it along with any copy
                    // failure.
                    stickerPackAdapter3.setData(Objects.requireNonNull(pack));
                }


                StickerBook.updateStickerPack(pack);
                DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), this);


            }
            if (Objects.equals(this.isFrom, "PreviewVideoActivity")) {
                Log.d("TAG", "onCreateSavedToAnimated: ");
                this.isSavedToPack = true;

                File finalFile = createStickerFile("Animated-Pack-");

                String stickerPath = this.stickerPath;
                FilesKt.copyTo(new File(stickerPath), finalFile, false, 8192);


                if (pack != null) {
                    pack.addSticker(Uri.fromFile(finalFile), this, null);
                }
                if (pack != null) {
                    pack.setImageDataVersion(pack.getImageDataVersion() + "1");
                }
                ActionHandler stickerPackAdapter2 = this.stickerAdapter;
                if (stickerPackAdapter2 != null) {
                    stickerPackAdapter2.setData(Objects.requireNonNull(pack));
                }

                // The animated branch persists only once, after the adapter is refreshed.
                StickerBook.updateStickerPack(pack);
                DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), this);


            }

        } catch (Exception ignored) {
        }

        // Runs whatever happened above, so the removals in the loop are saved even when no sticker
        // was added or the try block failed.
        ActionHandler stickerPackAdapter2 = this.stickerAdapter;
        StickerBook.updateStickerPack(stickerPackAdapter2 != null ? stickerPackAdapter2.getStickerPack() : null);
        DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), this);
        super.onNewIntent(intent);
    }


    /**
     * Decodes in two passes. The first reads only the bounds, and the second decodes at a
     * power-of-two sample size, halving until either side would fall below 100 px. Example:
     * 1000x800 gives sample sizes 2, 4 and then 8 (125x100), and the next halving drops the width
     * to 62, so 8 is used. The result is stretched to 96x96, so the aspect ratio is not kept.
     */
    public final Bitmap loadScaledBitmap(Uri uri) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        ContentResolver contentResolver = getContentResolver();
        // Each pass opens its own stream, because the first decode consumes the stream.
        InputStream boundsStream = contentResolver != null ? contentResolver.openInputStream(uri) : null;
        BitmapFactory.decodeStream(boundsStream, null, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        while (true) {
            width /= 2;
            if (width < 100) {
                break;
            }
            height /= 2;
            if (height < 100) {
                break;
            }
            sampleSize *= 2;
        }
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = sampleSize;
        ContentResolver contentResolver2 = getContentResolver();
        InputStream bitmapStream = contentResolver2 != null ? contentResolver2.openInputStream(uri) : null;
        Bitmap decodeStream = BitmapFactory.decodeStream(bitmapStream, null, options2);
        return Bitmap.createScaledBitmap(decodeStream, 96, 96, true);
    }

    /**
     * Parses the digits after the last underscore: "sticker_12" gives 12. With no underscore the
     * whole string is parsed, and null or non-numeric input gives 0.
     */
    public final int parseIndexFromPath(String str) {
        int result = 0;
        try {
            String substring = str.substring(str.lastIndexOf('_') + 1, str.length());
            result = Integer.parseInt(substring);
        } catch (Exception ignored) {
        }
        return result;
    }

    @Override
    public final void onBackPressed() {
        // Broadcasts both finish actions and then finishes this screen without calling super.
        sendBroadcast(new Intent("finish_activity"));
        sendBroadcast(new Intent("finish_activity_detail"));
        finish();
    }
}
