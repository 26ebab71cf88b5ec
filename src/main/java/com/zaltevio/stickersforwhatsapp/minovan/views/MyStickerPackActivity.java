/*
 * Shows one user-made sticker pack in a four-column grid, with buttons to add a sticker or add the
 * pack to the app, and a popup menu to delete, edit or rename it. onCreate, and onNewIntent when
 * it reloads, read the pack id, list index, new sticker path, origin screen and animated flag from
 * intent extras, then fetch the pack at that index and apply it in a coroutine on the main
 * dispatcher. processStickerPack either appends the sticker at stickerPath to a pack StickerBook
 * already holds or builds one from the pack folder's files, then writes every pack back as JSON.
 * onResume re-reads the pack by packId and refreshes the count line and adapter.
 */
package com.zaltevio.stickersforwhatsapp.minovan.views;

import app.listeners.AddStickerClickListener;
import app.listeners.AddToWhatsAppClickListener;
import app.listeners.ActionClickListener2;
import app.listeners.DialogDismissClickListener;
import app.listeners.DismissClickListener;
import app.listeners.FinishClickListener;
import app.listeners.MenuButtonClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.PermissionDialogClickListener;
import app.listeners.NavigationClickListener;
import app.listeners.ScrollTopClickListener;
import app.listeners.StickerActionClickListener;
import app.listeners2.AppCallbacks;
import app.packdetail.AppInitializer;
import app.sticker.model.UserStickerPack;
import app.stickers.listeners.NoopClickListener;
import app.stickers.listeners.PackFileNameComparator;
import app.stickers.listeners.PackFileNameComparatorAlt;
import app.stickers.listeners.WebpFileFilter2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity;
import com.zaltevio.stickersforwhatsapp.views.customviews.AnimatedRecyclerView;
import com.zaltevio.stickersforwhatsapp.wsapputils.DataArchiver;
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import ralnodor.zaltevio.stickersforwhatsapp.R;


import kotlin.jvm.internal.Intrinsics;












import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;









import sticker.ui.StickerDetailsAdapter;

import databinding.MyStickerPackBinding;
import globals.AppGlobals;

import app.logging.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.WhitelistCheck;

import com.gun0912.tedpermission.PermissionListener;

import com.gun0912.tedpermission.PermissionListener;

import viewmodels.EditStickerPackViewModel;




public final class MyStickerPackActivity extends AppCompatActivity {

    public static final int DEFAULT_PACK_INDEX;
    /**
     * Set in onCreate only after every required view has been found; the other methods still
     * null-check it before each use.
     */
    public MyStickerPackBinding binding;
    public StickerDetailsAdapter stickerAdapter;
    /**
     * Supplies the folder suffix, identifier, name and creator in processStickerPack; while it is
     * null, each of those path and id strings is built with the text "null" instead of a number.
     */
    public UserStickerPack currentPack;
    /**
     * Read from the "packID" extra (0 when absent) and turned into a string to look the pack up in
     * StickerBook, in processStickerPack and onResume.
     */
    public long packId;
    /**
     * Position of the pack in the user's list, read from the "index" extra; it drives the view
     * model fetch and is forwarded to the picker, edit and rename screens.
     */
    public long index;
    /**
     * Null when the intent has no extras and "" when the extra is missing; processStickerPack
     * appends a sticker only when it is neither.
     */
    public String stickerPath;
    /**
     * Rebuilt on every call to showStoragePermissionDialog, so it always refers to the most
     * recently created dialog.
     */
    public Dialog permissionDialog;
    public StickerPack stickerPack;
    /**
     * Created in onActivityResult when validation reports a permission denial, and kept so it can
     * be shown and resized after creation.
     */
    public AlertDialog permissionDenialDialog;
    public PopupMenu popupMenu;
    /**
     * Created from the delete menu item in PackMenuItemClickListener and kept so its window can be
     * sized after it is shown.
     */
    public AlertDialog deletePackDialog;
    /**
     * Refreshed from StickerBook in onResume and replaced by the pack that processStickerPack
     * builds.
     */
    public StickerPack currentStickerPack;

    /**
     * Resolved on first getViewModel call, using a factory from ViewModelCreator and this
     * activity's ViewModelStore. The Koin root scope is fetched while the activity is constructed,
     * so Koin must already be started by then.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy<EditStickerPackViewModel>(
            Reflection.getOrCreateKotlinClass(EditStickerPackViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelCreator(this, org.koin.core.context.GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
    );

    /**
     * Origin screen from the "isFrom" extra; onCreate requires it to be non-null, and it is passed
     * on to the edit screen.
     */
    public String fromScreen = "";

    /**
     * Granting the permission opens the picker; a denial is only checked for a non-null list and
     * triggers nothing else.
     */
    public final PermissionListener actionListener = new PermissionListener() {
        @Override
        public final void onPermissionDenied(List<String> deniedPermissions) {
            Intrinsics.checkNotNullParameter(deniedPermissions, "deniedPermissions");
        }

        @Override
        public final void onPermissionGranted() {
            openPicker();
        }
    };

    /**
     * Launchers are registered as fields because registerForActivityResult must run before the
     * activity starts; this one ignores the picker's result.
     */
    public ActivityResultLauncher pickerLauncher =
            (ActivityResultLauncher) registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> { }
            );

    public ActivityResultLauncher settingsLauncher =
            (ActivityResultLauncher) registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> { }
            );

    /**
     * Chooses between the "Animated-Pack-" and "Static-Pack-" folder prefixes in
     * processStickerPack, and the picker mode and launch path in openPicker.
     */
    public Boolean isAnimated = false;
    /**
     * Copied into each pack that processStickerPack builds, as its total size.
     */
    public String totalSize = "";
    /**
     * Kept as text, so processStickerPack's "+ 1" appends a character rather than adding: a pack
     * version of "1" is stored back as "11".
     */
    public String imageDataVersion = "1";

    /**
     * Registered for "finish_activity" in onStart and unregistered in onDestroy.
     */
    public final FinishReceiver finishReceiver = new FinishReceiver();

    /**
     * Results from the rename screen are handled by RenameResultCallback, which is given this
     * activity.
     */
    public ActivityResultLauncher renameLauncher =
            (ActivityResultLauncher) registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new results.RenameResultCallback(this)
            );

    /**
     * Results from the edit screen launched from the menu are handled by AppCallbacks.
     */
    public ActivityResultLauncher editLauncher =
            (ActivityResultLauncher) registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new AppCallbacks(this)
            );

    static {
        DEFAULT_PACK_INDEX = 0;
    }

    /**
     * Takes one of two paths. If StickerBook already has a pack under packId, it appends the file
     * at stickerPath (when set) and persists. Otherwise it builds a new StickerPack from the files
     * in the pack's folder under filesDir, with a tray icon made from one of them, registers it
     * and persists. In both cases the result is stored in stickerPack.
     */
    public static final void processStickerPack(MyStickerPackActivity activity) {
        Log.d("TAG", "processStickerPackCalled: ");
        String animatedPrefix = activity.isAnimated ? "Animated-Pack-" : "Static-Pack-";
        Log.d("TAG", new StringBuilder("processStickerPackPackID: ").append(activity.packId).toString());
        // The id is the decimal text of packId, e.g. 42 looks up "42"; the same text becomes the
        // identifier of a newly built pack when currentPack holds that id.
        StickerPack mySp = StickerBook.getStickerPackById(String.valueOf(activity.packId));
        Log.d("TAG", "processStickerPack: exist " + mySp);
        if (mySp != null) {
            // An existing pack is changed only when a new sticker path is present; otherwise it is
            // just stored in stickerPack as it is.
            if (activity.stickerPath != null && !Intrinsics.areEqual(activity.stickerPath, "")) {
                String imageDataVersion1 = mySp.getImageDataVersion();
                Intrinsics.checkNotNullExpressionValue(imageDataVersion1, "mySp.imageDataVersion");
                activity.imageDataVersion = imageDataVersion1;
                Log.d("TAG", new StringBuilder("initSavedPackCalled: 1").append(activity.imageDataVersion).toString());
                String newStickerPath = activity.stickerPath;
                File file = new File(newStickerPath);
                Uri fromFile = Uri.fromFile(file);

                // The sticker is added before the version is bumped and the pack saved, so the
                // saved pack holds both the new sticker and the new version.
                mySp.addSticker(fromFile, activity, null);
                mySp.setImageDataVersion(activity.imageDataVersion + 1);

                Log.d("TAG", "initSavedPackCalled: 2" + activity.imageDataVersion);
                // StickerBook is updated first, because the JSON written next is built from
                // StickerBook's full list of packs.
                StickerBook.updateStickerPack(mySp);
                DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), activity);
            }
            activity.stickerPack = mySp;
        } else {
            // For example, a static pack with id 42 resolves to
            // filesDir/UserCreatedPacks/Static-Pack-42.
            String folderPath = activity.getFilesDir().toString() + "/UserCreatedPacks/" + animatedPrefix + (activity.currentPack != null ? Long.valueOf(activity.currentPack.packID) : null);
            // The folder must exist: listFiles returns null for a missing directory, and the check
            // on the next line then throws.
            File[] files = new File(folderPath).listFiles(WebpFileFilter2.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(files, "File(folderPath).listFil\u2026With(\".WEBP\")!!\n        }");
            String mPathFolder = folderPath + "/file.json";
            File jsonFile = new File(mPathFolder);
            String jsonStr;
            // Reads file.json line by line into one string with the line breaks dropped; the
            // result is "" after a read error and null when the file does not exist.
            if (jsonFile.exists()) {
                String readFile = jsonFile.getPath();
                Intrinsics.checkNotNullExpressionValue(readFile, "mPathFolder.path");
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(readFile);
                    InputStreamReader reader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(reader);
                    StringBuilder stringBuilder = new StringBuilder();
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        stringBuilder.append(line);
                    }
                    jsonStr = stringBuilder.toString();
                    Intrinsics.checkNotNullExpressionValue(jsonStr, "stringBuilder.toString()");
                } catch (FileNotFoundException notFound) {
                    Log.e("login activity", "File not found: " + notFound);
                    jsonStr = "";
                } catch (IOException readError) {
                    Log.e("login activity", "Can not read file: " + readError);
                    jsonStr = "";
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                }
            } else {
                jsonStr = null;
            }
            try {
                // Parse errors from the JSON text are logged here and do not stop the pack from
                // being built.
                JsonObject packData = new Gson().fromJson(jsonStr, JsonObject.class);
            } catch (Exception ex) {
                Log.e("TAG", "ExceptionIs: " + ex);
            }
            Log.d("TAG", "initDownlaodedPackThird : ");
            //it will read name of sticker one by one and sort them accordingly
            Arrays.sort(files, new PackFileNameComparator(activity));
            // Both branches give the same prefix as animatedPrefix, so the tray icon sits in the
            // same folder the sticker files were listed from.
            String folderName = activity.isAnimated ? animatedPrefix : "Static-Pack-";

            File trayFile = new File(activity.getFilesDir().getPath() + "/UserCreatedPacks/" + folderName + (activity.currentPack != null ? Long.valueOf(activity.currentPack.packID) : null), "my_tray_icon.webp");
            // The tray icon is made only once per folder. It is built from files[0], so it is
            // skipped while the folder holds no file.
            if (!trayFile.exists() && files.length > 0) {
                Log.d("TAG", "processStickerPackTryImage: " + trayFile);
                File fileName = files[0];
                // Placeholder until the cache path is chosen; if building that path throws, the
                // copy below works on this empty path and its failure is ignored.
                File mFileTemp = new File("");
                try {
                    File cacheDir = activity.getCacheDir();
                    // Any earlier cache copy of the tray icon is deleted first, so the compressed
                    // output starts from a fresh file.
                    mFileTemp = new File(cacheDir, "my_tray_icon.webp");
                    if (mFileTemp.exists()) {
                        mFileTemp.delete();
                    }
                    cacheDir = activity.getCacheDir();
                    mFileTemp = new File(cacheDir, "my_tray_icon.webp");
                    Uri outputPathUri = Uri.fromFile(fileName);

                    // Decodes files[0] at reduced size and scales it to 96x96 (see
                    // loadScaledBitmap); a decode failure throws and is caught by the outer catch.
                    Bitmap bmp = activity.loadScaledBitmap(outputPathUri);
                    try {
                        FileOutputStream outputStream = new FileOutputStream(mFileTemp);
                        if (bmp != null) {
                            // Written as WEBP at quality 100; if bmp were null, an empty file
                            // would still be flushed and closed.
                            bmp.compress(Bitmap.CompressFormat.WEBP, 100, outputStream);
                        }
                        outputStream.flush();
                        outputStream.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Only on API 29 and lower is the media scanner asked to index the new file.
                    if (Build.VERSION.SDK_INT <= 29) {
                        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        Uri contentUri = Uri.fromFile(mFileTemp);
                        mediaScanIntent.setData(contentUri);
                        activity.sendBroadcast(mediaScanIntent);
                    }
                } catch (Exception ex) {
                    Log.e("ScopeStorage Exception ", "msg " + ex);
                }
                try {
                    // Copies the cache file over the tray file in 8192-byte blocks, overwriting
                    // any existing file; a failed copy is ignored, so the pack may end up pointing
                    // at a tray file that does not exist.
                    FilesKt.copyTo(mFileTemp, trayFile, true, 8192);
                    if (Build.VERSION.SDK_INT <= 29) {
                        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        Uri contentUri = Uri.fromFile(trayFile);
                        mediaScanIntent.setData(contentUri);
                        activity.sendBroadcast(mediaScanIntent);
                    }
                } catch (Exception ignored) {
                }
            }
            Log.d("TAG", "processStickerPackTryIconCheck: " + trayFile);
            String mIdentifier = String.valueOf(activity.currentPack != null ? Long.valueOf(activity.currentPack.packID) : null);
            String mName = activity.currentPack != null ? activity.currentPack.packName : null;
            String mPublisher = activity.currentPack != null ? activity.currentPack.creatorName : null;
            // Besides the currentPack fields, the pack gets the tray file's URI, "1" as the tray
            // image name, empty version and link strings, and the animated flag.
            String mTrayImageFile = "1";
            Uri fromFile = Uri.fromFile(trayFile);
            String mImageDataVersion = "";
            String mAvoidCache = "";
            String mAndroidPlayStoreLink = "";
            String mIosAppStoreLink = "";
            boolean isAnimatedPack = activity.isAnimated;
            StickerPack pack = new StickerPack(mIdentifier, mName, mPublisher, fromFile, mTrayImageFile, true, mImageDataVersion, mAvoidCache, mAndroidPlayStoreLink, mIosAppStoreLink, isAnimatedPack);
            Logger.log("LisBfore");
            //it will read name of sticker one by one and sort them accordingly
            Arrays.sort(files, new PackFileNameComparatorAlt(activity));
            // The first sort only decided which file became files[0], the tray icon source; the
            // second sort sets the order in which stickers are added. An empty folder adds no
            // sticker.
            if (!(files.length == 0)) {
                // The last index of 0..n-1 is n-1, so with 3 files the loop visits indices 0, 1
                // and 2 and stops after i equals 2.
                int last = new IntRange(0, files.length - 1).getLast();
                if (last >= 0) {
                    int i = 0;
                    while (true) {
                        String filePath = files[i].getPath();
                        Intrinsics.checkNotNullExpressionValue(filePath, "files.get(i).path");
                        // The tray icon is skipped by a case-sensitive match on its name in the
                        // path, so it is never added as a sticker.
                        if (!StringsKt.contains(filePath, "my_tray_icon", false)) {
                            // These pack-level values are set again for every sticker with the
                            // same inputs; if the folder holds only the tray icon, none of them is
                            // set.
                            boolean whitelisted = WhitelistCheck.isWhitelisted(activity, String.valueOf(activity.currentPack != null ? Long.valueOf(activity.currentPack.packID) : null));
                            pack.setIsWhitelisted(whitelisted);
                            pack.setTotalSize(activity.totalSize);
                            pack.setTotalDownloads("0");
                            // The store listing URL is built from this app's package name.
                            pack.setAndroidPlayStoreLink("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                            Log.d("TAG", "processStickerPackCheck:Afterrrr 2 " + files[i].getPath());
                            Uri stickerUri = Uri.fromFile(files[i]);
                            pack.addSticker(stickerUri, activity, null);
                        }
                        if (i == last) {
                            break;
                        }
                        ++i;
                    }
                }
            }
            activity.currentStickerPack = pack;
            // The built pack is registered in StickerBook before the JSON is written, so the saved
            // list includes it.
            StickerBook.addStickerPackExisting(pack);
            DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), activity);
            activity.stickerPack = pack;
            String identifier = pack.getIdentifier();
            Intrinsics.checkNotNull(identifier);
            // If the pack is already whitelisted, the add button shows the "added" label straight
            // away.
            if (WhitelistCheck.isWhitelisted(activity, identifier)) {
                MyStickerPackBinding binding = activity.binding;
                TextView addToWhatsapp = binding != null ? binding.mAddToWhatsapp : null;
                if (addToWhatsapp != null) {
                    addToWhatsapp.setText(activity.getString(R.string.txt_added));
                }
            }
            Log.d("TAG", new StringBuilder("PrintProcessStickerPack: ").append(activity.stickerPack).toString());
        }
    }

    /**
     * Builds a fresh full-screen dialog from permission_dialog. With flag 1 the texts point to the
     * settings screen; any other value asks to allow the permission. Any exception while building
     * it is logged, which can leave the dialog shown but only partly set up.
     */
    public final void showStoragePermissionDialog(int flag, Activity myActivity) {
        Log.d("TAG", "dialogPermissionStorageCalled: ");
        try {
            LayoutInflater layoutInflater = myActivity.getLayoutInflater();
            View dialogView = layoutInflater.inflate(R.layout.permission_dialog, null);
            Intrinsics.checkNotNullExpressionValue(dialogView, "myActivity.layoutInflate\u2026.permission_dialog, null)");
            // Replaces any earlier dialog reference; the earlier dialog is not dismissed here.
            permissionDialog = new Dialog(myActivity);
            permissionDialog.setContentView(dialogView);
            Dialog dialog = this.permissionDialog;
            // The dialog is shown before its window is set to MATCH_PARENT on both sides (-1) with
            // CENTER gravity (17) and a transparent background, so those window settings are
            // applied to a dialog already on screen.
            if (dialog != null) {
                dialog.dismiss();
                Dialog dialog2 = this.permissionDialog;
                if (dialog2 != null) {
                    dialog2.show();
                }
                Dialog dialog3 = this.permissionDialog;
                Window window = dialog3 != null ? dialog3.getWindow() : null;
                Intrinsics.checkNotNull(window);
                window.setLayout(-1, -1);
                window.setGravity(17);
                Dialog dialog4 = this.permissionDialog;
                if (dialog4 != null) {
                    Window dialogWindow = dialog4.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                }
            }
            Dialog dialog5 = this.permissionDialog;
            if (dialog5 != null) {
                dialog5.setCanceledOnTouchOutside(true);
            }
            View findViewById = dialogView.findViewById(R.id.textView5);
            Intrinsics.checkNotNullExpressionValue(findViewById, "dialogView.findViewById(R.id.textView5)");
            TextView title_dailog = (TextView) findViewById;
            View findViewById2 = dialogView.findViewById(R.id.cv_btn_ok);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "dialogView.findViewById(R.id.cv_btn_ok)");
            View btnGoToSetting = (ConstraintLayout) findViewById2;
            View findViewById3 = dialogView.findViewById(R.id.tv_dialog);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "dialogView.findViewById(R.id.tv_dialog)");
            TextView dialog_msg = (TextView) findViewById3;
            View findViewById4 = dialogView.findViewById(R.id.tv_per_ok);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "dialogView.findViewById(R.id.tv_per_ok)");
            TextView btn_suet_setting = (TextView) findViewById4;
            View findViewById5 = dialogView.findViewById(R.id.btnDeny);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "dialogView.findViewById(R.id.btnDeny)");
            View cancel_persmission = (ConstraintLayout) findViewById5;

            title_dailog.setText(getString(R.string.txt_enable_storage));
            // The deny button dismisses through DialogDismissClickListener, and closing by a touch
            // outside was turned on above.
            cancel_persmission.setOnClickListener(new DialogDismissClickListener(this, 1));
            if (flag == 1) {
                btn_suet_setting.setText(getString(R.string.txt_go_to_setting));
                dialog_msg.setText(getString(R.string.txt_go_to_setting_prompt_storage));
            } else {
                btn_suet_setting.setText(myActivity.getString(R.string.txt_allow_permission));
                dialog_msg.setText(myActivity.getString(R.string.txt_storage_promt_string));
            }
            // The dialog is shown a second time, now with its texts set, but only while the
            // calling activity is not finishing.
            if (this.permissionDialog != null && !myActivity.isFinishing()) {
                Dialog dialog6 = this.permissionDialog;
                if (dialog6 != null) {
                    dialog6.dismiss();
                }
                Dialog dialog7 = this.permissionDialog;
                if (dialog7 != null) {
                    dialog7.show();
                }
            }
            FrameLayout dialog_outside = (FrameLayout) dialogView.findViewById(R.id.touch_outside_permission_dialog);
            // Taps on the frame around the dialog content and on the confirm button are routed to
            // listeners that hold this activity; the confirm listener also receives the button's
            // label view and the calling activity.
            dialog_outside.setOnClickListener(new StickerActionClickListener(this, 2));
            btnGoToSetting.setOnClickListener(new PermissionDialogClickListener(btn_suet_setting, this, myActivity, 1));
        } catch (Exception ex) {
            Log.e("TAG", "dialogPermissionStorageException: " + ex);
        }
    }

    /**
     * Opens the picker for a single image and no video, tagged with this screen's name, packId and
     * index. Animated packs go through pickerLauncher with selection 1; static packs use
     * startActivity with selection 0, so no result comes back. Any exception is swallowed.
     */
    public final void openPicker() {
        /**
         * The [packID]--> unique id of current pack on which user is working on
         * [index]-> position of current pack inside user pack list
         * isAnimated-> to describe whether current pack is animated type or not
         */
        try {
            // call picker here
            // The picker (sticker maker) is started by name: it is not in this build yet.
            Intent intent = new Intent(this, PickerActivity.class);
            //limit of images user can pick
            intent.putExtra("IMAGES_LIMIT", 1);
            // limit of videos user can pick
            intent.putExtra("VIDEOS_LIMIT", 0);
            intent.putExtra("isFrom", "MyStickerPackActivity");
            intent.putExtra("packID", packId);
            intent.putExtra("index", index);
            // show animated stickers if it is animated pack else only static
            if (isAnimated) {
                intent.putExtra("currentSelection", 1);
                pickerLauncher.launch(intent);
            } else {
                intent.putExtra("currentSelection", 0);
                startActivity(intent);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == -1) {
                MyStickerPackBinding binding = this.binding;
                TextView it = binding != null ? binding.mAddToWhatsapp : null;
                if (it != null) {
                    it.setText(getString(R.string.txt_added));
                }

                try {
                    //show ad from here on add to whatsapp
                    com.google.android.gms.ads.interstitial.InterstitialAd loader = AppGlobals.interstitialAd;
                    if (loader != null) {
                        loader.show(this);
                    }

                } catch (Exception ignored) {
                }

            } else if (resultCode == 0 && data != null) {
                String error = data.getStringExtra("validation_error");
                if (error != null) {
                    // Case-insensitive, so "permission denial" in lower case also opens the
                    // dialog.
                    boolean permissionDenied = StringsKt.contains(error, "Permission Denial", true);
                    if (permissionDenied) {
                        try {
                            AlertDialog.Builder sDialog = new AlertDialog.Builder(this);
                            LayoutInflater layoutInflater = this.getLayoutInflater();
                            Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                            View dialogView = layoutInflater.inflate(R.layout.alert_dialog_permission_denial_whatsapp, null);
                            Intrinsics.checkNotNull(dialogView);
                            sDialog.setView(dialogView);

                            // Outside taps are turned off at creation, then turned back on once
                            // the dialog is shown and sized.
                            AlertDialog alertDialog = sDialog.create();
                            this.permissionDenialDialog = alertDialog;
                            if (alertDialog != null) {
                                alertDialog.setCanceledOnTouchOutside(false);
                            }
                            if (this.permissionDenialDialog != null) {
                                if (!this.isFinishing()) {
                                    Dialog shownDialog = this.permissionDenialDialog;
                                    if (shownDialog != null) {
                                        shownDialog.show();
                                    }
                                }

                                DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
                                Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.displayMetrics");
                                int widthPixels = displayMetrics.widthPixels;
                                Dialog dialog = this.permissionDenialDialog;
                                Window dialogWindow;
                                WindowManager.LayoutParams attributes;
                                if (dialog != null && (dialogWindow = dialog.getWindow()) != null) {
                                    attributes = dialogWindow.getAttributes();
                                } else {
                                    attributes = null;
                                }

                                Intrinsics.checkNotNull(attributes);
                                // The dialog window takes 85% of the screen width, e.g. 1080 px
                                // becomes 918 px after truncation to int.
                                attributes.width = (int) ((double) widthPixels * 0.85D);
                                Dialog cancelDialog = this.permissionDenialDialog;
                                if (cancelDialog != null) {
                                    cancelDialog.setCanceledOnTouchOutside(true);
                                }

                                Dialog attributesDialog = this.permissionDenialDialog;
                                if (attributesDialog != null) {
                                    Window attributesWindow = attributesDialog.getWindow();
                                    if (attributesWindow != null) {
                                        attributesWindow.setAttributes(attributes);
                                    }
                                }

                                Dialog windowDialog = this.permissionDenialDialog;
                                Window window = windowDialog != null ? windowDialog.getWindow() : null;

                                Intrinsics.checkNotNull(window);
                                window.setGravity(17);
                                window.setBackgroundDrawableResource(android.R.color.transparent);
                                ImageView expandedSticker = (ImageView) dialogView.findViewById(R.id.sticker_details_expanded_sticker);
                                if (expandedSticker != null) {
                                    expandedSticker.setVisibility(View.VISIBLE);
                                }
                                ((AppCompatButton) dialogView.findViewById(R.id.dlBtnCancel))
                                        .setOnClickListener(new FinishClickListener(this, 2));
                                ((AppCompatButton) dialogView.findViewById(R.id.dlBtnDownload))
                                        .setOnClickListener(new ScrollTopClickListener(this, 2));
                                ((AppCompatButton) dialogView.findViewById(R.id.dlBtnShare))
                                        .setOnClickListener(NoopClickListener.INSTANCE);
                                ((ImageView) dialogView.findViewById(R.id.sticker_details_expanded_sticker))
                                        .setOnClickListener(new MultiActionClickListener(this, 2));
                            }
                        } catch (Exception ex) {
                            // Any failure while building the dialog is only logged, so a
                            // half-built dialog may remain.
                            Logger.log(new StringBuilder("DialogExvption ").append(ex.getMessage()).toString());
                        }
                    } else {
                        Log.e("TAG", "Validation failed:" + error);
                    }
                }
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app locale is set before the layout is inflated.
        AppInitializer.setAppLocale(this);
        View rootView = getLayoutInflater().inflate(R.layout.activity_my_sticker_pack, null, false);
        // Set before each lookup, so after a break it names the view that was not found.
        int missingId;
        // binds the layout's views; the first missing one ends the block and is reported below
        bind:
        {
            missingId = R.id.btn_back;
            ImageView btnBack = (ImageView) rootView.findViewById(R.id.btn_back);
            if (btnBack == null) {
                break bind;
            }
            missingId = R.id.btn_menu;
            FrameLayout btnMenu = (FrameLayout) rootView.findViewById(R.id.btn_menu);
            if (btnMenu == null) {
                break bind;
            }
            missingId = R.id.buttonHolder;
            // Some views are only checked for presence and are not kept in the binding.
            if ((ConstraintLayout) rootView.findViewById(R.id.buttonHolder) == null) {
                break bind;
            }
            missingId = R.id.constraintLayout9;
            ConstraintLayout constraintLayout9 = (ConstraintLayout) rootView.findViewById(R.id.constraintLayout9);
            if (constraintLayout9 == null) {
                break bind;
            }
            missingId = R.id.devideLine;
            View devideLine = rootView.findViewById(R.id.devideLine);
            if (devideLine == null) {
                break bind;
            }
            missingId = R.id.header;
            ConstraintLayout header = (ConstraintLayout) rootView.findViewById(R.id.header);
            if (header == null) {
                break bind;
            }
            missingId = R.id.imageView11;
            ImageView imageView11 = (ImageView) rootView.findViewById(R.id.imageView11);
            if (imageView11 == null) {
                break bind;
            }
            missingId = R.id.imageView13;
            if ((ImageView) rootView.findViewById(R.id.imageView13) == null) {
                break bind;
            }
            missingId = R.id.imageView6;
            if ((ImageView) rootView.findViewById(R.id.imageView6) == null) {
                break bind;
            }
            missingId = R.id.mAddToWhatsapp;
            TextView mAddToWhatsapp = (TextView) rootView.findViewById(R.id.mAddToWhatsapp);
            if (mAddToWhatsapp == null) {
                break bind;
            }
            missingId = R.id.mAddToWhatsappContainer;
            ConstraintLayout mAddToWhatsappContainer = (ConstraintLayout) rootView.findViewById(R.id.mAddToWhatsappContainer);
            if (mAddToWhatsappContainer == null) {
                break bind;
            }
            missingId = R.id.mBtnLikes;
            if ((TextView) rootView.findViewById(R.id.mBtnLikes) == null) {
                break bind;
            }
            missingId = R.id.mTitleOfPack;
            TextView mTitleOfPack = (TextView) rootView.findViewById(R.id.mTitleOfPack);
            if (mTitleOfPack == null) {
                break bind;
            }
            missingId = R.id.mbtnAddSticker;
            ConstraintLayout mbtnAddSticker = (ConstraintLayout) rootView.findViewById(R.id.mbtnAddSticker);
            if (mbtnAddSticker == null) {
                break bind;
            }
            missingId = R.id.sticker_details_expanded_sticker;
            ImageView expandedSticker = (ImageView) rootView.findViewById(R.id.sticker_details_expanded_sticker);
            if (expandedSticker == null) {
                break bind;
            }
            missingId = R.id.stickerList;
            AnimatedRecyclerView stickerList = (AnimatedRecyclerView) rootView.findViewById(R.id.stickerList);
            if (stickerList == null) {
                break bind;
            }
            missingId = R.id.textView13;
            if ((TextView) rootView.findViewById(R.id.textView13) == null) {
                break bind;
            }
            missingId = R.id.tvPackDesc;
            TextView tvPackDesc = (TextView) rootView.findViewById(R.id.tvPackDesc);
            if (tvPackDesc == null) {
                break bind;
            }
            missingId = R.id.txtTabSticker;
            if ((TextView) rootView.findViewById(R.id.txtTabSticker) == null) {
                break bind;
            }

            // The layout's root view must be a ConstraintLayout for this cast to succeed.
            ConstraintLayout root = (ConstraintLayout) rootView;
            this.binding = new MyStickerPackBinding(root, btnBack, btnMenu, constraintLayout9, devideLine, header,
                    imageView11, mAddToWhatsapp, mAddToWhatsappContainer, mTitleOfPack, mbtnAddSticker,
                    expandedSticker, stickerList, tvPackDesc);
            setContentView(root);
            ActionBar support = this.getSupportActionBar();
            if (support != null) {
                support.hide();
            }
            // StickerBook is initialised before the listeners are attached and before onResume
            // reads packs from it.
            StickerBook.init(this);
            MyStickerPackBinding binding = this.binding;
            if (binding != null) {
                View menuButton = binding.btnMenu;
                if (menuButton != null) {
                    menuButton.setOnClickListener(new MenuButtonClickListener(this, 2));
                }
            }
            binding = this.binding;
            if (binding != null) {
                View backButton = binding.btnBack;
                if (backButton != null) {
                    backButton.setOnClickListener(new DismissClickListener(this, 2));
                }
            }
            Bundle extras = this.getIntent().getExtras();
            // Without any extras, stickerPath becomes null and the isFrom check below throws, so
            // this screen has to be opened with extras.
            this.stickerPath = extras != null ? extras.getString("stickerPath", "") : null;
            extras = this.getIntent().getExtras();
            this.packId = extras != null ? extras.getLong("packID", 0L) : 0L;
            extras = this.getIntent().getExtras();
            this.index = extras != null ? extras.getLong("index", 0L) : 0L;
            extras = this.getIntent().getExtras();
            String isFrom = extras != null ? extras.getString("isFrom", "") : null;
            Intrinsics.checkNotNull(isFrom);
            this.fromScreen = isFrom;
            extras = this.getIntent().getExtras();
            // A missing "isAnimated" extra means false; the null branch cannot run here, because
            // the isFrom check above already throws when there are no extras.
            this.isAnimated = extras != null ? extras.getBoolean("isAnimated", false) : null;
            Log.d("TAG", new StringBuilder("onCreatePrint: newStickerFilePath ").append(this.stickerPath).toString());
            Log.d("TAG", "onCreatePrint: packID " + this.packId);
            Log.d("TAG", "onCreatePrint: index " + this.index);
            Log.d("TAG", "onCreatePrint: animatedSticker " + this.isAnimated);

            binding = this.binding;
            if (binding != null) {
                View addStickerButton = binding.mbtnAddSticker;
                if (addStickerButton != null) {
                    addStickerButton.setOnClickListener(new AddStickerClickListener(this, 1));
                }
            }
            binding = this.binding;
            ImageView expandedStickerView = binding != null ? binding.stickerDetailsExpandedSticker : null;
            Intrinsics.checkNotNull(expandedStickerView);
            binding = this.binding;
            ConstraintLayout layout9 = binding != null ? binding.constraintLayout9 : null;
            Intrinsics.checkNotNull(layout9);
            binding = this.binding;
            ConstraintLayout headerLayout = binding != null ? binding.header : null;
            Intrinsics.checkNotNull(headerLayout);
            binding = this.binding;
            AnimatedRecyclerView stickerRecycler = binding != null ? binding.stickerList : null;
            Intrinsics.checkNotNull(stickerRecycler);
            // The adapter receives the expanded-sticker view, the layout, header and list, plus a
            // listener that ignores add clicks.
            this.stickerAdapter = new StickerDetailsAdapter(this, expandedStickerView, layout9, headerLayout, stickerRecycler, new NoOpSelectionListener());
            binding = this.binding;
            RecyclerView recyclerView = binding != null ? binding.stickerList : null;
            if (recyclerView != null) {
                // Four stickers per row.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            }

            binding = this.binding;
            recyclerView = binding != null ? binding.stickerList : null;
            if (recyclerView != null) {
                recyclerView.setAdapter(this.stickerAdapter);
            }

            EditStickerPackViewModel packViewModel = this.getViewModel();
            long currentIndex = this.index;

            // starts the coroutine that applies the loaded pack to this screen
            final class CurrentPackObserver extends Lambda implements Function1 {

                public CurrentPackObserver() {
                    super(1);
                }

                @Override
                public final Object invoke(Object value) {
                    UserStickerPack pack = (UserStickerPack) value;
                    Intrinsics.checkNotNullParameter(pack, "it");
                    // Each callback launches a new coroutine on the main dispatcher, so the loaded
                    // pack reaches the views on the UI thread.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new MyStickerPackHeaderUpdater(MyStickerPackActivity.this, pack, null));
                    return Unit.INSTANCE;
                }
            }

            CurrentPackObserver packObserver = new CurrentPackObserver();
            // The pack is requested from the repository by list index, not by packId.
            packViewModel.repository.getCurrentPack(currentIndex, packObserver);
            binding = this.binding;
            if (binding != null) {
                View addToWhatsappContainer = binding.mAddToWhatsappContainer;
                if (addToWhatsappContainer != null) {
                    addToWhatsappContainer.setOnClickListener(new AddToWhatsAppClickListener(this, 1));
                }
            }
            // The two finish actions are broadcast once setup is done; this activity's own
            // receiver for "finish_activity" is registered only later, in onStart.
            this.sendBroadcast(new Intent("finish_activity"));
            this.sendBroadcast(new Intent("finish_activity_detail"));
            return;
        }
        // For example, a missing mTitleOfPack produces the message with that view's full resource
        // name, and onCreate ends with a NullPointerException.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Log.d("TAG", new StringBuilder("onNewIntentCalled: ").append(intent != null ? Boolean.valueOf(intent.getBooleanExtra("FromRenameActivity", false)) : null).toString());
        Boolean fromRename;
        if (intent != null) {
            fromRename = intent.getBooleanExtra("FromRenameActivity", false);
        } else {
            fromRename = null;
        }

        Intrinsics.checkNotNull(fromRename);
        if (!fromRename) {
            Integer currentPackSize;
            if (intent != null) {
                currentPackSize = intent.getIntExtra("currentPackSize", -1);
            } else {
                currentPackSize = null;
            }

            // currentPackSize can only be null when the intent is null, which the check above
            // already rejects, so this test in practice compares against 0.
            if (currentPackSize == null || currentPackSize != 0) {
                StickerBook.init(this);

                // The extras are read from the new intent, not from getIntent(), which keeps
                // returning the intent that started the activity.
                Bundle extras = intent.getExtras();
                this.stickerPath = extras != null ? extras.getString("stickerPath", "") : null;
                extras = intent.getExtras();
                this.packId = extras != null ? extras.getLong("packID", 0L) : 0L;
                extras = intent.getExtras();
                this.index = extras != null ? extras.getLong("index", 0L) : 0L;
                extras = intent.getExtras();
                String isFrom = extras != null ? extras.getString("isFrom", "") : null;
                Intrinsics.checkNotNull(isFrom);
                this.fromScreen = isFrom;
                extras = intent.getExtras();
                this.isAnimated = extras != null ? extras.getBoolean("isAnimated", false) : null;

                // starts the coroutine that applies the reloaded pack to this screen
                final class PackInfoObserver extends Lambda implements Function1 {

                    public PackInfoObserver() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object value) {
                        UserStickerPack pack = (UserStickerPack) value;
                        Intrinsics.checkNotNullParameter(pack, "it");
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new PackInfoUpdateCoroutine(MyStickerPackActivity.this, pack, null));
                        return Unit.INSTANCE;
                    }
                }

                // Here the reload goes through the view model's fetchCurrentPack, and the result
                // is applied by PackInfoUpdateCoroutine.
                this.getViewModel().fetchCurrentPack(index, new PackInfoObserver());

                Intent finishIntent = new Intent("finish_activity");
                this.sendBroadcast(finishIntent);
                this.sendBroadcast(new Intent("finish_activity_detail"));
                // The base class receives the finish-action intent rather than the intent that
                // arrived.
                super.onNewIntent(finishIntent);
            } else {
                this.finish();
            }
        }

    }

    /**
     * Decodes twice: first only the bounds, to pick a power-of-two sample size, then the pixels at
     * that size, which are stretched to 96x96 without keeping the aspect ratio. Opening the URI
     * may throw FileNotFoundException, and a failed decode makes the null check throw.
     */
    public final Bitmap loadScaledBitmap(Uri uri) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        ContentResolver resolver = this.getContentResolver();
        InputStream input;
        if (resolver != null) {
            Intrinsics.checkNotNull(uri);
            input = resolver.openInputStream(uri);
        } else {
            input = null;
        }

        BitmapFactory.decodeStream(input, null, options);
        int scaledWidth = options.outWidth, scaledHeight = options.outHeight;

        // doubles the sample size while both halved sides stay at least 100px
        int inSampleSize = 1;
        // For example, 800x600 halves to 400x300 (size 2), then to 200x150 (size 4); the next
        // halving gives 100x75, where the height drops below 100, so 4 is kept and the image
        // decodes to 200x150.
        while ((scaledWidth /= 2) >= 100 && (scaledHeight /= 2) >= 100) {
            inSampleSize *= 2;
        }

        options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        resolver = this.getContentResolver();
        InputStream scaledInput;
        if (resolver != null) {
            Intrinsics.checkNotNull(uri);
            scaledInput = resolver.openInputStream(uri);
        } else {
            scaledInput = null;
        }

        Bitmap bitmap = BitmapFactory.decodeStream(scaledInput, null, options);
        Intrinsics.checkNotNull(bitmap);
        bitmap = Bitmap.createScaledBitmap(bitmap, 96, 96, true);
        return bitmap;
    }

    /**
     * Deletes depth-first, because File.delete does not remove a directory that still has entries;
     * an unreadable directory makes listFiles return null and the check throw.
     */
    public final void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            Intrinsics.checkNotNullExpressionValue(children, "fileOrDirectory.listFiles()");
            for (File child : children) {
                Intrinsics.checkNotNullExpressionValue(child, "child");
                this.deleteRecursively(child);
            }
        }

        // A failed delete is not reported, since the boolean result is dropped.
        fileOrDirectory.delete();
    }

    /**
     * Parses the digits after the first '_' up to, but not including, the last character: "a_12b"
     * gives substring(2, 4) = "12", so 12. With no '_' the number starts at index 0; any parse
     * failure returns 0.
     */
    public final int parseIndex(String fileNaame) {
        int parsed = 0;

        try {
            String number = fileNaame.substring(StringsKt.indexOf((CharSequence) fileNaame, '_', 0, false) + 1, StringsKt.getLastIndex(fileNaame));
            Intrinsics.checkNotNullExpressionValue(number, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            parsed = Integer.parseInt(number);
        } catch (Exception ignored) {
        }

        return parsed;
    }

    /**
     * Creates the view model on first call through the lazy holder and returns the same instance
     * afterwards.
     */
    public final EditStickerPackViewModel getViewModel() {
        return (EditStickerPackViewModel) viewModel.getValue();
    }

    @Override
    public final void onBackPressed() {
        this.finish();
    }

    @Override
    public final void onDestroy() {
        // This undoes the registration made in onStart.
        this.unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        StickerDetailsAdapter adapter = stickerAdapter;
        if (adapter != null) {
            // The adapter is told to update its visibility before the activity pauses.
            adapter.updateVisibility();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        try {
            // Reloads the pack by packId each time the screen resumes, so changes saved by other
            // screens show up. Any exception is swallowed, which leaves the old text and adapter
            // data in place.
            this.currentStickerPack = StickerBook.getStickerPackById(String.valueOf(this.packId));
            if (this.currentStickerPack != null) {
                MyStickerPackBinding binding = this.binding;
                TextView txtTotalItems;
                if (binding != null) {
                    txtTotalItems = binding.tvPackDesc;
                } else {
                    txtTotalItems = null;
                }

                if (txtTotalItems != null) {
                    StringBuilder text = new StringBuilder();
                    StickerPack pack = this.currentStickerPack;
                    text.append(pack != null ? pack.getPublisher() : null).append(" - ");
                    Integer stickerCount = null;
                    pack = this.currentStickerPack;
                    if (pack != null) {
                        List<Sticker> stickers = pack.getStickers();
                        if (stickers != null) {
                            stickerCount = stickers.size();
                        }
                    }
                    // Builds text such as "<publisher> - 5 Stickers"; if the pack's sticker list
                    // is null, the count part reads "null".
                    txtTotalItems.setText(text.append(stickerCount).append(" Stickers").toString());
                }

                StickerDetailsAdapter adapter = this.stickerAdapter;
                if (adapter != null) {
                    StickerPack pack = this.currentStickerPack;
                    Intrinsics.checkNotNull(pack);
                    adapter.setStickerPack(pack);
                }
            }
        } catch (Exception ex) {

        }
        super.onResume();
    }

    @Override
    public final void onStart() {
        // Registered on every start with the "finish_activity" filter; onDestroy unregisters it.
        this.registerReceiver(finishReceiver, new IntentFilter("finish_activity"));
        super.onStart();
    }

    @Override
    public final void onStop() {
        Log.d("TAG", "onStopCalled: ");
        super.onStop();
    }

    /**
     * Handles the pack's popup menu. Delete shows a confirmation dialog sized to 85% of the screen
     * width, whose deny and remove buttons go to listeners holding the activity. Edit and rename
     * open their screens through the stored launchers with the pack's index, id and animated flag.
     * Only edit returns true; every other item returns false.
     */
    public final class PackMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        @Override
        public final boolean onMenuItemClick(MenuItem menuItem) {
            Intrinsics.checkNotNullParameter(menuItem, "menuItem");
            switch (menuItem.getItemId()) {
                case R.id.menuItemDelete: {
                    MyStickerPackActivity activity = MyStickerPackActivity.this;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                    View dialogView = layoutInflater.inflate(R.layout.dialog_delete_pack, null);
                    Intrinsics.checkNotNull(dialogView);
                    builder.setView(dialogView);
                    ((ConstraintLayout) dialogView.findViewById(R.id.btnDeny))
                            .setOnClickListener(new ActionClickListener2(activity, 1));
                    ((ConstraintLayout) dialogView.findViewById(R.id.btnRemove))
                            .setOnClickListener(new NavigationClickListener(activity, 3));
                    AlertDialog dialog = builder.create();
                    activity.deletePackDialog = dialog;
                    if (dialog != null) {
                        dialog.setCanceledOnTouchOutside(false);
                    }
                    if (activity.deletePackDialog != null) {
                        if (!activity.isFinishing()) {
                            Dialog shownDialog = activity.deletePackDialog;
                            if (shownDialog != null) {
                                shownDialog.show();
                            }
                        }
                        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                        Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.displayMetrics");
                        int widthPixels = displayMetrics.widthPixels;
                        Dialog sizedDialog = activity.deletePackDialog;
                        Window dialogWindow;
                        WindowManager.LayoutParams attributes;
                        if (sizedDialog != null && (dialogWindow = sizedDialog.getWindow()) != null) {
                            attributes = dialogWindow.getAttributes();
                        } else {
                            attributes = null;
                        }
                        Intrinsics.checkNotNull(attributes);
                        attributes.width = (int) (widthPixels * 0.85);
                        Dialog cancelDialog = activity.deletePackDialog;
                        if (cancelDialog != null) {
                            // Unlike the denial dialog, this one stays closed to outside taps even
                            // after it is shown, so the user must tap one of its buttons.
                            cancelDialog.setCanceledOnTouchOutside(false);
                        }
                        Dialog attributesDialog = activity.deletePackDialog;
                        if (attributesDialog != null) {
                            Window attributesWindow = attributesDialog.getWindow();
                            if (attributesWindow != null) {
                                attributesWindow.setAttributes(attributes);
                            }
                        }
                        Dialog windowDialog = activity.deletePackDialog;
                        Window window = windowDialog != null ? windowDialog.getWindow() : null;
                        Intrinsics.checkNotNull(window);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        // Gravity 17 centres the dialog window on screen.
                        window.setGravity(17);
                    }
                    break;
                }
                case R.id.menuItemEdit: {
                    // The edit screen is started by name: it is not in this build yet.
                    Intent intent = new Intent(MyStickerPackActivity.this, EditStickerPackActivity.class);
                    intent.putExtra("index", MyStickerPackActivity.this.index);
                    intent.putExtra("index", MyStickerPackActivity.this.index);
                    intent.putExtra("isFrom", MyStickerPackActivity.this.fromScreen);
                    intent.putExtra("packID", MyStickerPackActivity.this.packId);
                    intent.putExtra("isAnimated", MyStickerPackActivity.this.isAnimated);
                    MyStickerPackActivity.this.editLauncher.launch(intent);
                    return true;
                }
                case R.id.menuItemRename: {
                    Intent intent = new Intent(MyStickerPackActivity.this, RenameCurrentPackActivity.class);
                    // Rename also receives the pending sticker path.
                    intent.putExtra("stickerPath", MyStickerPackActivity.this.stickerPath);
                    intent.putExtra("packID", MyStickerPackActivity.this.packId);
                    intent.putExtra("index", MyStickerPackActivity.this.index);
                    intent.putExtra("isAnimated", MyStickerPackActivity.this.isAnimated);
                    MyStickerPackActivity.this.renameLauncher.launch(intent);
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    }
}
