/*
 * Loads a user pack into the edit screen and makes sure StickerBook holds a matching StickerPack,
 * running as a coroutine body. It stores the pack on the activity and shows its name. If the book
 * has no pack for packId and a sticker path is pending, it does one of two things. It adds that
 * sticker to a pack found for packId, or it builds a new StickerPack from the WebP files in the
 * pack's UserCreatedPacks folder, making a tray icon first if there is none. It then writes every
 * pack to JSON and refreshes the adapter. Depending on isFrom, it then copies the pending sticker
 * into the adapter's pack, extends its image data version and saves the book again.
 */
package com.zaltevio.stickersforwhatsapp.minovan.views;

import kotlin.jvm.internal.Intrinsics;
import sticker.ui.ActionHandler;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

import com.zaltevio.stickersforwhatsapp.wsapputils.DataArchiver;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import kotlin.jvm.functions.Function2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import app.stickers.listeners.StickerNameComparator;
import app.stickers.listeners.StickerOrderComparator;
import app.stickers.listeners.WebpFileFilter;

import app.sticker.model.UserStickerPack;

import packs.PackInfo;
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.WhitelistCheck;

import databinding.EditStickerPackBinding;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.logging.Logger;
import com.google.gson.Gson;
import kotlin.ResultKt;
import kotlin.io.FilesKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * A two-argument suspend lambda; the activity and pack are kept in fields so that create and
 * invoke can build new instances that carry them.
 */
@DebugMetadata(c = "com.zaltevio.stickersforwhatsapp.minovan.views.EditStickerPackActivity$onCreate$4$1", f = "EditStickerPackActivity.kt", l = {}, m = "invokeSuspend")
public final class EditStickerPackInitializer extends SuspendLambda implements Function2<Object, Object, Object> {

    // invokeSuspend reads and writes this activity's fields directly, including binding, packId,
    // stickerPath, isAnimated, isFrom, currentPack and stickerAdapter.
    public final EditStickerPackActivity activity;

    // May be null: the name view then gets null, and each identifier or folder name built from
    // currentPack.id becomes the text "null".
    public final UserStickerPack userPack;

    public EditStickerPackInitializer(EditStickerPackActivity editStickerPackActivity, UserStickerPack userStickerPack, Continuation completion) {
        // The arity 2 matches the two arguments of invoke.
        super(2, completion);
        this.activity = editStickerPackActivity;
        this.userPack = userStickerPack;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call runs a new instance at once with Unit as its result; the scope argument is not
        // used, and Unit is returned whatever the body does.
        EditStickerPackInitializer initializer = new EditStickerPackInitializer(this.activity, this.userPack, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        initializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; only the captured activity and pack go into the new
        // instance.
        return (Continuation) new EditStickerPackInitializer(this.activity, this.userPack, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        EditStickerPackBinding editStickerPackBinding;
        TextView textView;
        ActionHandler stickerDetailsAdapter;
        // Rethrows when the result carries a failure; from invoke it is always Unit.
        ResultKt.throwOnFailure(result);
        // Set before anything else because the folder paths and identifiers below read
        // activity.currentPack back.
        this.activity.currentPack = this.userPack;
        editStickerPackBinding = this.activity.binding;
        // With no binding yet, the name is simply not shown.
        if (editStickerPackBinding != null) {
            textView = (TextView) editStickerPackBinding.packName;
        } else {
            textView = null;
        }
        if (textView != null) {
            UserStickerPack userStickerPack = this.userPack;
            textView.setText(userStickerPack != null ? userStickerPack.packName : null);
        }
        // The lookup key is packId as text; a null result takes the branch that may create the
        // pack, and a found pack goes straight to the adapter.
        StickerPack stickerPackById = StickerBook.getStickerPackById(String.valueOf(this.activity.packId));
        if (stickerPackById == null) {
            EditStickerPackActivity editStickerPackActivity = this.activity;
            String str4 = editStickerPackActivity.stickerPath;
            // Nothing is built unless the sticker path is non-null and non-empty; the adapter is
            // refreshed after this either way.
            if (str4 != null && !Intrinsics.areEqual(str4, "")) {
                String packPrefix = editStickerPackActivity.isAnimated ? "Animated-Pack-" : "Static-Pack-";
                Log.d("TAG", new StringBuilder("processStickerPackPackID: ").append(editStickerPackActivity.packId).toString());
                StickerPack existingPack = StickerBook.getStickerPackById(String.valueOf(editStickerPackActivity.packId));
                Log.d("TAG", "processStickerPack: exist " + existingPack);
                if (existingPack != null) {
                    // The pack is already saved: append the pending sticker to it
                    String savedStickerPath = editStickerPackActivity.stickerPath;
                    if (savedStickerPath != null && !Intrinsics.areEqual(savedStickerPath, "")) {
                        // The current version is kept on the activity so that it can be extended
                        // below.
                        editStickerPackActivity.imageDataVersion = existingPack.getImageDataVersion();
                        Log.d("TAG", new StringBuilder("initSavedPackCalled: 1").append(editStickerPackActivity.imageDataVersion).toString());
                        String stickerFilePath = editStickerPackActivity.stickerPath;
                        existingPack.addSticker(Uri.fromFile(new File(stickerFilePath)), editStickerPackActivity, null);
                        // The old version with "1" appended: for example "1" becomes "11" and then
                        // "111", so each added sticker gives a new version string.
                        existingPack.setImageDataVersion(editStickerPackActivity.imageDataVersion + "1");
                        Log.d("TAG", "initSavedPackCalled: 2" + editStickerPackActivity.imageDataVersion);
                        // The pack is updated in memory first, and then every pack is written, so
                        // the saved JSON matches the book.
                        StickerBook.updateStickerPack(existingPack);
                        DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), editStickerPackActivity);
                    }
                } else {
                    // Build a new pack from the sticker files of the user's pack folder
                    StringBuilder folderBuilder = new StringBuilder().append(editStickerPackActivity.getFilesDir().toString())
                            .append("/UserCreatedPacks/").append(packPrefix);
                    UserStickerPack currentPack = editStickerPackActivity.currentPack;
                    // For a static pack with id 42 this gives
                    // filesDir/UserCreatedPacks/Static-Pack-42; with no current pack the folder
                    // ends in "Static-Pack-null".
                    String folderPath = folderBuilder.append(currentPack != null ? Long.valueOf(currentPack.id) : null).toString();
                    // listFiles returns null when the folder is missing or unreadable; an empty
                    // array takes its place, so the sort and the loops below do nothing.
                    File[] files = new File(folderPath).listFiles(WebpFileFilter.instance);
                    if (files == null) {
                        files = new File[0];
                    }
                    String jsonPath = folderPath + "/file.json";
                    File jsonFile = new File(jsonPath);
                    String json;
                    // Lines are joined without their line breaks; a read error leaves the content
                    // empty, and a missing file gives null.
                    if (jsonFile.exists()) {
                        String path = jsonFile.getPath();
                        FileInputStream stream = null;
                        String content = "";
                        try {
                            stream = new FileInputStream(path);
                            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                            StringBuilder contentBuilder = new StringBuilder();
                            while (true) {
                                String line = reader.readLine();
                                if (line == null) {
                                    break;
                                }
                                contentBuilder.append(line);
                            }
                            content = contentBuilder.toString();
                        } catch (FileNotFoundException e) {
                            Log.e("login activity", "File not found: " + e);
                        } catch (IOException e) {
                            Log.e("login activity", "Can not read file: " + e);
                        } finally {
                            // Closing the underlying stream also releases the reader built on it;
                            // a failed close is only printed.
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        json = content;
                    } else {
                        json = null;
                    }
                    // Parse errors are caught and logged, so building the pack goes on.
                    try {
                        PackInfo packInfo = new Gson().fromJson(json, PackInfo.class);
                    } catch (Exception e) {
                        Log.e("TAG", "ExceptionIs: " + e);
                    }
                    Log.d("TAG", "initDownlaodedPackThird : ");
                    // Name order decides which file is files[0], and that file is the source of
                    // the tray icon below.
                    Arrays.sort(files, new StickerNameComparator(editStickerPackActivity));
                    String packPrefix2 = editStickerPackActivity.isAnimated ? "Animated-Pack-" : "Static-Pack-";
                    // The same folder as above, built again; the tray icon belongs inside it.
                    StringBuilder packFolderBuilder = new StringBuilder().append(editStickerPackActivity.getFilesDir().getPath())
                            .append("/UserCreatedPacks/").append(packPrefix2);
                    UserStickerPack currentPack2 = editStickerPackActivity.currentPack;
                    String packFolderPath = packFolderBuilder.append(currentPack2 != null ? Long.valueOf(currentPack2.id) : null).toString();
                    File trayIcon = new File(packFolderPath, "my_tray_icon.webp");
                    // An existing tray icon is kept. An empty folder means no icon is made, but
                    // the pack below still points at this file.
                    if (!trayIcon.exists() && files.length != 0) {
                        // No tray icon yet: render one from the first sticker into the cache, then copy it into the pack folder
                        Log.d("TAG", "processStickerPackTryImage: " + trayIcon);
                        // This runs only when the folder holds at least one WebP file.
                        File firstSticker = files[0];
                        File cachedTrayIcon = new File("");
                        try {
                            File cacheDir = editStickerPackActivity.getCacheDir();
                            cachedTrayIcon = new File(cacheDir, "my_tray_icon.webp");
                            // Any earlier cached icon is removed so the new bitmap goes into a
                            // fresh file.
                            if (cachedTrayIcon.exists()) {
                                cachedTrayIcon.delete();
                            }
                            File cacheDir2 = editStickerPackActivity.getCacheDir();
                            cachedTrayIcon = new File(cacheDir2, "my_tray_icon.webp");
                            // If loadScaledBitmap returns null, nothing is compressed and the
                            // cached file is written empty.
                            Bitmap bitmap = editStickerPackActivity.loadScaledBitmap(Uri.fromFile(firstSticker));
                            try {
                                FileOutputStream outputStream = new FileOutputStream(cachedTrayIcon);
                                if (bitmap != null) {
                                    // The WEBP encoder gets quality 100.
                                    bitmap.compress(Bitmap.CompressFormat.WEBP, 100, outputStream);
                                }
                                outputStream.flush();
                                outputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The media scanner broadcast is sent only on API level 29 and below.
                            if (Build.VERSION.SDK_INT <= 29) {
                                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                intent.setData(Uri.fromFile(cachedTrayIcon));
                                editStickerPackActivity.sendBroadcast(intent);
                            }
                        } catch (Exception e) {
                            Log.e("ScopeStorage Exception ", "msg " + e);
                        }
                        try {
                            // Copies with overwrite false and an 8192-byte buffer; if the cache
                            // file is missing or the target exists, copyTo throws, and the catch
                            // lets the pack still be built.
                            FilesKt.copyTo(cachedTrayIcon, trayIcon, false, 8192);
                            if (Build.VERSION.SDK_INT <= 29) {
                                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                intent.setData(Uri.fromFile(trayIcon));
                                editStickerPackActivity.sendBroadcast(intent);
                            }
                        } catch (Exception e) {
                        }
                    }
                    Log.d("TAG", "processStickerPackTryIconCheck: " + trayIcon);
                    boolean isAnimated = editStickerPackActivity.isAnimated;
                    UserStickerPack currentPack3 = editStickerPackActivity.currentPack;
                    // For example, id 42 gives "42"; with no current pack the identifier is
                    // "null".
                    String identifier = String.valueOf(currentPack3 != null ? Long.valueOf(currentPack3.id) : null);
                    UserStickerPack currentPack4 = editStickerPackActivity.currentPack;
                    String name = currentPack4 != null ? currentPack4.packName : null;
                    String publisher = currentPack4 != null ? currentPack4.creatorName : null;
                    Uri trayIconUri = Uri.fromFile(trayIcon);
                    // The tray uri is set even when the icon could not be written.
                    StickerPack pack = new StickerPack(identifier, name, publisher, trayIconUri, "1", true, "", "", "", "", isAnimated);
                    Logger.log("LisBfore");
                    // Sorted again by StickerOrderComparator, so stickers are added in that order
                    // after the tray source was picked by name order.
                    Arrays.sort(files, new StickerOrderComparator(editStickerPackActivity));
                    if (files.length != 0) {
                        // last is files.length - 1, so the loop visits each index once: for
                        // example, 3 files give 0, 1 and 2.
                        int last = new IntRange(0, files.length - 1).getLast();
                        if (last >= 0) {
                            int index = 0;
                            while (true) {
                                String path = files[index].getPath();
                                // The tray icon is not a sticker of the pack
                                if (!StringsKt.contains(path, "my_tray_icon", false)) {
                                    UserStickerPack currentPack5 = editStickerPackActivity.currentPack;
                                    // Whitelist state, size, download count and store link are set
                                    // again for each sticker added; with no sticker files they are
                                    // never set.
                                    pack.setIsWhitelisted(WhitelistCheck.isWhitelisted(editStickerPackActivity,
                                            String.valueOf(currentPack5 != null ? Long.valueOf(currentPack5.id) : null)));
                                    pack.setTotalSize(editStickerPackActivity.totalSize);
                                    pack.setTotalDownloads("0");
                                    pack.setAndroidPlayStoreLink("https://play.google.com/store/apps/details?id="
                                            + editStickerPackActivity.getPackageName());
                                    Log.d("TAG", "processStickerPackCheck:Afterrrr 2 " + files[index].getPath());
                                    pack.addSticker(Uri.fromFile(files[index]), editStickerPackActivity, null);
                                }
                                if (index == last) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    // The pack is registered and the whole book is saved before the adapter lookup
                    // below by packId.
                    StickerBook.addStickerPackExisting(pack);
                    DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), editStickerPackActivity);
                    String packIdentifier = pack.getIdentifier();
                    // checkNotNull throws if the identifier is null.
                    Intrinsics.checkNotNull(packIdentifier);
                    WhitelistCheck.isWhitelisted(editStickerPackActivity, packIdentifier);
                    Log.d("TAG", "PrintProcessStickerPack: " + pack);
                }
            }
            EditStickerPackActivity editStickerPackActivity1 = this.activity;
            stickerDetailsAdapter = editStickerPackActivity1.stickerAdapter;
            if (stickerDetailsAdapter != null) {
                // Looked up again after a pack may have been created; if none matches packId,
                // setData gets null.
                stickerPackById = StickerBook.getStickerPackById(String.valueOf(editStickerPackActivity1.packId));
                stickerDetailsAdapter.setData(stickerPackById);
            }
        } else {
            stickerDetailsAdapter = this.activity.stickerAdapter;
            if (stickerDetailsAdapter != null) {
                stickerDetailsAdapter.setData(stickerPackById);
            }
        }
        // Any exception in this block, such as checkNotNull on a null stickerPath or a failed
        // copy, skips the rest of it, and the method still returns Unit.
        try {
            StickerPack stickerPack2;
            StickerPack stickerPack3;
            StickerPack stickerPack4;
            String str5 = this.activity.isFrom;
            // isFrom holds the name of the starting screen; "MinoVanActivity" leads to a save into
            // the static folder family.
            if (Intrinsics.areEqual(str5, "MinoVanActivity")) {
                Log.d("TAG", "onCreateSavedToStatic: ");
                EditStickerPackActivity editStickerPackActivity2 = this.activity;
                editStickerPackActivity2.isSavedToPack = true;
                // The "Static-Pack-" prefix selects the folder family for the new sticker file.
                File file = editStickerPackActivity2.createStickerFile("Static-Pack-");
                String str7 = this.activity.stickerPath;
                Intrinsics.checkNotNull(str7);
                // With overwrite false, copyTo throws if the target exists, and the pack is left
                // unchanged.
                FilesKt.copyTo(new File(str7), file, false, 8192);
                Log.d("TAG", "onCreatePathCheck: " + file.exists());
                ActionHandler stickerDetailsAdapter2 = this.activity.stickerAdapter;
                if (stickerDetailsAdapter2 != null && (stickerPack4 = stickerDetailsAdapter2.getStickerPack()) != null) {
                    stickerPack4.addSticker(Uri.fromFile(file), this.activity, null);
                }
                ActionHandler stickerDetailsAdapter3 = this.activity.stickerAdapter;
                StickerPack stickerPack5 = stickerDetailsAdapter3 != null ? stickerDetailsAdapter3.getStickerPack() : null;
                if (stickerPack5 != null) {
                    StringBuilder sb = new StringBuilder();
                    ActionHandler stickerDetailsAdapter4 = this.activity.stickerAdapter;
                    // Appends '1' to the current version; a null version is appended as the text
                    // "null", giving "null1".
                    stickerPack5.setImageDataVersion(sb.append((stickerDetailsAdapter4 == null || (stickerPack3 = stickerDetailsAdapter4.getStickerPack()) == null) ? null : stickerPack3.getImageDataVersion()).append('1').toString());
                }
                StringBuilder m3 = new StringBuilder().append("onCreateStickersCheck: ");
                ActionHandler stickerDetailsAdapter5 = this.activity.stickerAdapter;
                m3.append((stickerDetailsAdapter5 == null || (stickerPack2 = stickerDetailsAdapter5.getStickerPack()) == null) ? null : stickerPack2.getStickers());
                Log.d("TAG", m3.toString());
                ActionHandler stickerDetailsAdapter6 = this.activity.stickerAdapter;
                // Updated in the book and written to JSON before the adapter receives the pack.
                StickerBook.updateStickerPack(stickerDetailsAdapter6 != null ? stickerDetailsAdapter6.getStickerPack() : null);
                DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), this.activity);
                ActionHandler stickerDetailsAdapter7 = this.activity.stickerAdapter;
                if (stickerDetailsAdapter7 != null) {
                    StickerPack stickerPack6 = stickerDetailsAdapter7.getStickerPack();
                    Intrinsics.checkNotNull(stickerPack6);
                    stickerDetailsAdapter7.setData(stickerPack6);
                }
            }
            // Checked separately from the branch above, but isFrom cannot equal both strings, so
            // at most one branch runs.
            if (Intrinsics.areEqual(this.activity.isFrom, "PreviewVideoActivity")) {
                Log.d("TAG", "onCreateSavedToAnimated: ");
                EditStickerPackActivity editStickerPackActivity3 = this.activity;
                editStickerPackActivity3.isSavedToPack = true;
                // Same steps as the static branch with the "Animated-Pack-" prefix, except that
                // the adapter is refreshed before the book is saved.
                File file2 = editStickerPackActivity3.createStickerFile("Animated-Pack-");
                String str8 = this.activity.stickerPath;
                Intrinsics.checkNotNull(str8);
                FilesKt.copyTo(new File(str8), file2, false, 8192);
                ActionHandler stickerDetailsAdapter8 = this.activity.stickerAdapter;
                if (stickerDetailsAdapter8 != null && (stickerPack4 = stickerDetailsAdapter8.getStickerPack()) != null) {
                    stickerPack4.addSticker(Uri.fromFile(file2), this.activity, null);
                }
                ActionHandler stickerDetailsAdapter9 = this.activity.stickerAdapter;
                StickerPack stickerPack7 = stickerDetailsAdapter9 != null ? stickerDetailsAdapter9.getStickerPack() : null;
                if (stickerPack7 != null) {
                    StringBuilder sb2 = new StringBuilder();
                    ActionHandler stickerDetailsAdapter10 = this.activity.stickerAdapter;
                    sb2.append((stickerDetailsAdapter10 == null || (stickerPack3 = stickerDetailsAdapter10.getStickerPack()) == null) ? null : stickerPack3.getImageDataVersion());
                    sb2.append('1');
                    stickerPack7.setImageDataVersion(sb2.toString());
                }
                ActionHandler stickerDetailsAdapter11 = this.activity.stickerAdapter;
                if (stickerDetailsAdapter11 != null) {
                    StickerPack stickerPack8 = stickerDetailsAdapter11.getStickerPack();
                    Intrinsics.checkNotNull(stickerPack8);
                    stickerDetailsAdapter11.setData(stickerPack8);
                }
                ActionHandler stickerDetailsAdapter12 = this.activity.stickerAdapter;
                StickerBook.updateStickerPack(stickerDetailsAdapter12 != null ? stickerDetailsAdapter12.getStickerPack() : null);
                DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), this.activity);
            }
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
