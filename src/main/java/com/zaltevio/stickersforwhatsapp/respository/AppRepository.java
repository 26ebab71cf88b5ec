/*
 * Serves as the app's data layer, tying Firebase Realtime Database, Firebase Storage, Remote
 * Config, the local pack database and the APK's bundled assets to the screens that call it. The
 * category pack list goes from a database listener into the shared `list` and then out through the
 * `packs_list` LiveData. Pack downloads are queued on Firebase Storage through the `mapper`
 * client, and progress and outcome go to a `FirebaseCallback`. Bundled sticker folders are either
 * copied into the app's files directory on background coroutines or indexed into the
 * `animatedStickers` and `offlineStickers` maps. Ad settings and ad-loading flags sit in plain
 * fields that callers read and write through getters and setters, with no locking.
 */
package com.zaltevio.stickersforwhatsapp.respository;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.zaltevio.stickersforwhatsapp.StickerApplication;
import com.zaltevio.stickersforwhatsapp.database.MyAppDataBase;
import com.zaltevio.stickersforwhatsapp.models.CategoryPack;
import com.zaltevio.stickersforwhatsapp.remoteConfig.RemoteAdValues;

import api.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.logging.Logger;
import prefs.AppPreferences;
import app.sticker.model.UserStickerPack;

@Keep
public final class AppRepository {

    private final StickerApplication application;

    /**
     * `addListener` sets this field and `listener` to the same callback on each call, so both
     * always hold the most recent caller's callback.
     */
    private FirebaseCallback firebaseCallback;

    private FirebaseCallback listener;

    /* RemoteAd Config*/
    private RemoteAdValues adSettings = new RemoteAdValues();


    /* RemoteAd Config*/

    private boolean exitNativeAdLoading;
    /**
     * Stays null until a caller stores a loaded ad through `setExistNativeAd`. The repository only
     * holds it and never loads it.
     */
    private NativeAd existNativeAd;

    private boolean languagesNativeAdLoading;
    private boolean languagesNativeAd;



    /* Adds Interstitials */
    private boolean isInterstitialShowing;
    /* Adds Interstitials */


    private final FirebaseDatabase firebaseDatabase;
       /* Firebase Database*/

    private final FirebaseStorage firebaseStorage;

    /**
     * Builds the local target file for downloads in `addListener`. Its `reference` field is
     * overwritten on every call, so this one instance carries the state of the latest download
     * request.
     */
    private final ApiClient mapper;

    /**
     * Receives the shared `list` from the Firebase listener in `getStickerPackFromFirebase`. A
     * caller can replace the LiveData object itself through `setPacks_list`.
     */
    private MutableLiveData<ArrayList<CategoryPack>> packs_list = new MutableLiveData<>();

    private final FirebaseRemoteConfig remoteConfig;


    /**
     * One list instance is cleared and refilled on each data change and posted every time, so
     * observers always get the same object with new contents.
     */
    private ArrayList<CategoryPack> list = new ArrayList<>();

    /**
     * Stays null until `setExitNativeAdLoadedCallback` is called. Nothing in this class creates
     * it.
     */
    private MutableLiveData<Boolean> exitNativeAdLoadedCallback;



    /**
     * Stays null until `loadAssetsStcikers` runs. Each run swaps in a new map, so entries from an
     * earlier category are dropped.
     */
    private HashMap<String, ArrayList<String>> animatedStickers;

    /**
     * Stays null until `getOfflineAssetsStickers` runs. Each run replaces the map, in the same way
     * as `animatedStickers`.
     */
    private HashMap<String, ArrayList<String>> offlineStickers;

    private final MyAppDataBase appDataBase;

    /**
     * Copies an asset folder tree recursively into `toPath` and reports true only if every copy
     * succeeded. For example, assets `A/x.png` and `A/sub` lead to `copyAsset` for `x.png` and a
     * recursive call for `sub`.
     */
    private boolean copyAssetFolder(AssetManager assetManager, String fromAssetPath, String toPath) {
        Log.d("TAG", "copyAssetFolderPath1: "+fromAssetPath);
        Log.d("TAG", "copyAssetFolderPath1: "+toPath);
        boolean res;
        try {
            // If `list` returns null, the `requireNonNull` below throws. The catch then turns that
            // into a false result, and nothing is copied.
            String[] files = assetManager.list(fromAssetPath);
            if(!(new File(toPath)).exists()) {
                (new File(toPath)).mkdirs();
            }

            res = true;
            for (String file : Objects.requireNonNull(files)) {
                // Names with a dot are copied as files, the rest as folders
                if(StringsKt.contains(file, ".", false)){
                    // The non-short-circuit `&` still tries every entry after a failure. A single
                    // failed copy makes the overall result false without stopping the others.
                    res = res & copyAsset(assetManager,
                            fromAssetPath + "/" + file,
                            toPath + "/" + file);
                }else{
                    res = res & copyAssetFolder(assetManager,
                            fromAssetPath + "/" + file,
                            toPath + "/" + file);
                }
            }
        } catch (Exception e) {
            Log.d("TAG", "copyAssetFolderException: "+e.getMessage());
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    /**
     * `createNewFile` does nothing if the file already exists, and `FileOutputStream` truncates
     * it. A second copy therefore overwrites the first instead of appending to it.
     */
    private boolean copyAsset(AssetManager assetManager, String fromAssetPath, String toPath) {
        boolean copied;
        try {
            InputStream in = assetManager.open(fromAssetPath);
            File out = new File(toPath);
            out.createNewFile();
            FileOutputStream out1 = new FileOutputStream(out);
            copyFile(in, out1);
            in.close();
            out1.flush();
            out1.close();
            copied = true;
        } catch (Exception e) {
            Log.d("TAG", "copyAssetException 1: "+e.getMessage());

            e.printStackTrace();
            copied = false;
        }

        return copied;

    }

    /**
     * Copies in chunks of 1024 bytes until `read` returns -1. It doesn't close either stream, so
     * the caller owns both.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];

        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }


    /**
     * Starts a Firebase Storage download of `fileName` into the file chosen by
     * `mapper.getDownloadFile`, and wires success, progress and failure to `callback`. It returns
     * `DownloadedStickers/<accessId>-<packIdentifier>`: with accessId `u1` and packIdentifier `p9`
     * that is `u1-p9`. The path is returned even when no download starts, and null is returned
     * only when `mapper` is null.
     */
    public final File addListener(Context context, FirebaseCallback callback,String packIdentifier ,String accessId, @Nullable String fileName) {
        firebaseCallback = callback;
        Logger.log( "getDownloadedPackInZip3 ");
        ApiClient downloader = mapper;
        listener = callback;

        if (downloader != null) {
            FirebaseStorage storage = firebaseStorage;
            // With a null context the parent is null, so `File` resolves `DownloadedStickers`
            // relative to the process working directory and not inside the app's files.
            File directory = new File(context != null ? context.getFilesDir() : null, "DownloadedStickers");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            String fileName2 = accessId + "-" + packIdentifier;

            File file = new File(directory, fileName2);

            try {
                Logger.log( "getDownloadedPackInZip4 " + fileName);
                File determinedFile = downloader.getDownloadFile(
                        context,
                        packIdentifier,
                        accessId);
                // A null `fileName` clears the reference, so no task is created and none of the
                // callback's methods are called.
                if (fileName != null) {
                    downloader.reference = storage.getReference(fileName);
                } else {
                    downloader.reference = null;
                }
                Log.e("MyPAthhh1", "PAth" + determinedFile);
                StorageReference reference = downloader.reference;
                FileDownloadTask task = null;
                if (reference != null) {
                    // Queue the download
                    task = reference.getFile(Uri.fromFile(determinedFile));
                }

                if (task != null) {
                    // Success listener
                    task.addOnSuccessListener(new DownloadSuccessListener(context, determinedFile, file,callback));
                }

                if (task != null) {
                    task.addOnProgressListener(new DownloadProgressListener(callback));
                }

                if (task != null) {
                    task.addOnFailureListener(new DownloadFailureListener(callback));
                }

            } catch (Exception e) {
            }
            // Any exception above is caught and ignored, so the caller still gets this path, and
            // the callback may never fire.
            return file;
        }
        return null;
    }

    /**
     * Builds `<files>/DownloadedStickers/<packName>`. Only the parent is created here:
     * `copyAssetFolder` creates the leaf later. `String.valueOf` turns a null name into the folder
     * `null`.
     */
    private File getDirectoryForFiles(Context context, String packName) {
        File sourceDirectory = new File(context != null ? context.getFilesDir() : null, "DownloadedStickers");

        if (!sourceDirectory.exists()) {
            sourceDirectory.mkdirs();
        }

        String folderName = String.valueOf(packName);
        File destinationDirectory = new File(sourceDirectory, folderName);
        return destinationDirectory;
    }

    /**
     * Copies the contents of `assets/AnimatedStickersPacks/<categoryName>` straight into
     * `<files>/DownloadedStickers/AnimatedStickersPacks`, without a category subfolder. For
     * example, `Cats/a.webp` lands at `.../AnimatedStickersPacks/a.webp`.
     */
    public final void copyAssetsAnimatedStickers(String categoryName) {

        @DebugMetadata(c = "com.zaltevio.stickersforwhatsapp.respository.AppRepository$copyAssetsAnimatedStickers$1", f = "AppRepository.kt", l = {}, m = "invokeSuspend")
        final class CopyAnimatedStickers extends SuspendLambda implements Function2<Object, Object, Object> {
            // Builds a new instance and runs the copy body synchronously on the calling dispatcher
            // thread. The boolean result of the copy is discarded.
            @Override
            public final Object invoke(Object o, Object o1) {
                CoroutineScope scope = (CoroutineScope) o;
                Continuation continuation = (Continuation) o1;
                CopyAnimatedStickers copy = new CopyAnimatedStickers(continuation);
                Unit unit = Unit.INSTANCE;
                copy.invokeSuspend(unit);
                return unit;
            }

            // The arity of 2 matches the (scope, continuation) shape of `Function2`.
            public CopyAnimatedStickers(Continuation<? super CopyAnimatedStickers> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new CopyAnimatedStickers((Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(Object o) {
                AppRepository repository = AppRepository.this;
                AssetManager assetManager = repository.getApplication().getAssets();
                String fromAssetPath = "AnimatedStickersPacks/" + categoryName;
                AppRepository repository2 = AppRepository.this;
                String path = repository2.getDirectoryForFiles(repository2.getApplication().getApplicationContext(), "AnimatedStickersPacks").getPath();
                repository.copyAssetFolder(assetManager, fromAssetPath, path);
                return Unit.INSTANCE;
            }
        }

        // Launched on `GlobalScope` with the IO dispatcher, so the copy isn't tied to any screen's
        // lifetime and returns before the copy finishes.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CopyAnimatedStickers(null));

    }

    /**
     * Copies the whole `OfflineStickersPacks` asset tree into
     * `<files>/DownloadedStickers/OfflineStickersPacks` on an IO coroutine.
     */
    public final void copyOfflineAssetsStickers(String categoryName) {

        @DebugMetadata(c = "com.zaltevio.stickersforwhatsapp.respository.AppRepository$copyOfflineAssetsStickers$1", f = "AppRepository.kt", l = {}, m = "invokeSuspend")
        final class CopyOfflineStickers extends SuspendLambda implements Function2<Object, Object, Object> {

            @Override
            public final Object invoke(Object o, Object o1) {
                CoroutineScope scope = (CoroutineScope) o;
                Continuation continuation = (Continuation) o1;
                CopyOfflineStickers copy = new CopyOfflineStickers(continuation);
                Unit unit = Unit.INSTANCE;
                copy.invokeSuspend(unit);
                return unit;
            }

            public CopyOfflineStickers( Continuation<? super CopyOfflineStickers> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new CopyOfflineStickers((Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(Object o) {
                AppRepository repository = AppRepository.this;
                AssetManager assetManager = repository.getApplication().getAssets();
                AppRepository repository2 = AppRepository.this;
                String path = repository2.getDirectoryForFiles(repository2.getApplication().getApplicationContext(), "OfflineStickersPacks").getPath();
                repository.copyAssetFolder(assetManager, "OfflineStickersPacks", path);
                return Unit.INSTANCE;
            }
        }

        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CopyOfflineStickers(null));

    }

    /**
     * Looks up the pack on a new IO-dispatcher scope, so the callback runs on a background thread
     * and not on the caller's thread.
     */
    public final void getCurrentPack(long packId, Function1<? super UserStickerPack, Unit> userStickerPackCallBack) {
        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new PackByIdLoader(userStickerPackCallBack, this, packId, null));
    }

    /**
     * Despite the name, it collects the full paths (`getPath`) of every entry in
     * `DownloadedStickers`. A missing or empty folder gives an empty list. `setValue` means this
     * must be called on the main thread.
     */
    public final MutableLiveData<ArrayList<String>> getDownlaodedCategoriesName() {
        MutableLiveData<ArrayList<String>> liveData = new MutableLiveData<>();
        ArrayList<String> categoryNamesValue = new ArrayList<>();
        String filesDirPath = this.application.getApplicationContext().getFilesDir().toString();
        String directoryPath = filesDirPath + "/DownloadedStickers";
        File fileObject = new File(directoryPath);
        File[] directories = fileObject.listFiles();

        if (directories != null) {
            // `length == 0 == false` means the array is not empty.
            if (directories.length == 0==false) {
                // `lastIndex` is `length - 1`, and the loop below runs from 0 through that index
                // inclusive.
                int lastIndex = ArraysKt.getIndices(directories).getLast();

                if (lastIndex >= 0) {
                    int i = 0;

                    while(true) {
                        categoryNamesValue.add(directories[i].getPath());
                        Logger.log("categoryNamesValue is: " + directories[i].getName());
                        if (i == lastIndex) {
                            break;
                        }

                        ++i;
                    }
                }
            }

        }

        liveData.setValue(categoryNamesValue);
        return liveData;
    }

    /**
     * The insert runs on the caller's thread, and the id it returns is handed to `savedPackID`
     * before this method returns.
     */
    public final void createNewPack(UserStickerPack userStickerPack, Function1<? super Long, Unit> savedPackID) {
        savedPackID.invoke(this.appDataBase.userStickerPackDao().insert(userStickerPack));
    }

    public final void deletePackFromDataBase(String packIdentifier) {
        this.appDataBase.userStickerPackDao().delete(packIdentifier);
    }

    public final RemoteAdValues getAdSettings() {
        return adSettings;
    }

    public final NativeAd getExistNativeAd() {
        return existNativeAd;
    }

    public final HashMap<String, ArrayList<String>> getAnimatedStickers() {
        return animatedStickers;
    }

    public final MyAppDataBase getAppDataBase() {
        return appDataBase;
    }

    public final StickerApplication getApplication() {
        return application;
    }

    /**
     * Indexes the sticker files of one category under `AnimatedStickersPacks` into
     * `animatedStickers`.
     */
    public final void getAssetsSticker(String categoryName) {
        this.loadAssetsStcikers("AnimatedStickersPacks" + File.separator + categoryName);

    }

    public final MutableLiveData<Boolean> getExitNativeAdLoadedCallback() {
        return exitNativeAdLoadedCallback;
    }

    public final boolean getExitNativeAdLoading() {
        return exitNativeAdLoading;

    }

    public final FirebaseCallback getFirebaseCallback() {
        return firebaseCallback;
    }

    public final boolean getLanguagesNativeAd() {
        return languagesNativeAd;
    }

    public final boolean getLanguagesNativeAdLoading() {

        return languagesNativeAdLoading;
    }

    public final void getOfflineAssetsSticker() {
        this.getOfflineAssetsStickers("OfflineStickersPacks");
    }

    /**
     * Builds a map from each subfolder of `path` to the file names inside it. For example,
     * `OfflineStickersPacks/pack1` holding `1.webp` and `2.webp` gives `{pack1: [1.webp,
     * 2.webp]}`. Any exception stops the loop and leaves the map only partly filled.
     */
    public final void getOfflineAssetsStickers(String path) {
        AssetManager assets = null;
        this.offlineStickers = new HashMap();
        ArrayList dirs = new ArrayList();

        try {
            Context context = this.application;
            // Assets are read through a package context after SplitCompat.install has run on it.
            Context packageContext = context.createPackageContext(context.getPackageName(), 0);
            // `SplitCompat.install` on the package context makes assets from installed split APKs
            // visible through that context's `AssetManager`.
            SplitCompat.install(packageContext);
            assets = packageContext.getAssets();
            String[] subDirs = assets.list(path);
            Objects.requireNonNull(subDirs);
            boolean isEmpty;
            if (subDirs.length != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (!isEmpty) {
                Iterator iterator = ArrayIteratorKt.iterator(subDirs);

                while(iterator.hasNext()) {
                    String folder = (String) iterator.next();
                    this.application.getAssets().list(path + "/" + folder);
                    String[] files = assets.list(path + "/" + folder);
                    ArrayList stickerFiles;
                    if (files != null) {
                        stickerFiles = new ArrayList();
                        ArraysKt.toCollection(files, stickerFiles);
                    } else {
                        stickerFiles = null;
                    }
                    Objects.requireNonNull(stickerFiles);
                    HashMap stickers = this.offlineStickers;
                    Objects.requireNonNull(stickers);
                    stickers.put(folder, stickerFiles);
                }
            }
        } catch (Exception e) {

        }

    }

    public final HashMap<String, ArrayList<String>> getOfflineStickers() {
        return offlineStickers;
    }

    public final MutableLiveData<ArrayList<CategoryPack>> getPacks_list() {
        return packs_list;
    }

    /**
     * Fetches and activates Remote Config, parses the ad settings JSON into `adSettings`, and
     * reports true or false to `callback`. Because the listener is bound to `activity`, it is
     * removed when that activity stops, and then the callback is not called.
     */
    public final void getRemoteValues(Activity activity, Function1<? super Boolean, Unit> callback) {
        FirebaseRemoteConfig remoteConfigManager = this.remoteConfig;
        AppRepository repository = this;
        // Fetch and activate the remote config, then read the ad settings
        remoteConfigManager.fetchAndActivate()
                .addOnCompleteListener(activity, task -> {
                    Boolean result;
                    if (task.isSuccessful()) {
                        Logger.log("ValuesCalled1");
                        // The activated value wins, then the in-code default. When the key exists
                        // nowhere the JSON text is empty, and Gson returns null for empty input,
                        // so adSettings can become null here.
                        String adData = repository.remoteConfig.getValue("WAStickerApp_AdSettings_Release_7_Sept_2022").asString();

                        Gson builder = new Gson();

                        Object parsed = builder.fromJson(adData, RemoteAdValues.class);
                        repository.adSettings = (RemoteAdValues) parsed;


                        result = true;
                    }


                    else {

                        // This only adds a logging listener to the task that has already
                        // completed. `result` stays false either way.
                        task.addOnFailureListener(exception -> Log.d("TAG", "getRemoteValuesException: " + exception.getMessage()));
                        result = false;
                    }

                    // On success the callback runs after `adSettings` is replaced, so readers
                    // inside it see the new value.
                    callback.invoke(result);
                });
    }

    /**
     * The DAO supplies the LiveData, which updates observers as stored user packs change.
     */
    public final LiveData<List<UserStickerPack>> getUserCreatedPacks() {
        return this.appDataBase.userStickerPackDao().getAll();
    }

    public final LiveData<List<UserStickerPack>> getUserCreatedPacks(boolean isImageStickerPack) {
        return this.appDataBase.userStickerPackDao().loadPacksForAnimated(isImageStickerPack);
    }

    public final boolean isInterstitialShowing() {
        return isInterstitialShowing;
    }

    /**
     * Works the same way as `getOfflineAssetsStickers`, but fills `animatedStickers` from the
     * given asset path. An empty folder leaves an empty map.
     */
    public final void loadAssetsStcikers(String path) {
        AssetManager assets = null;
        this.animatedStickers = new HashMap();
        ArrayList dirs = new ArrayList();

        try {
            Context context = this.application;
            Context packageContext = context.createPackageContext(context.getPackageName(), 0);
            SplitCompat.install(packageContext);
            assets = packageContext.getAssets();
            String[] subDirs = assets.list(path);
            Objects.requireNonNull(subDirs);
            boolean isEmpty;
            if (subDirs.length != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (!isEmpty) {
                Iterator iterator = ArrayIteratorKt.iterator(subDirs);

                while(iterator.hasNext()) {
                    String folder = (String) iterator.next();
                    this.application.getAssets().list(path + "/" + folder);
                    String[] files = assets.list(path + "/" + folder);
                    ArrayList stickerFiles;
                    if (files != null) {
                        stickerFiles = new ArrayList();
                        ArraysKt.toCollection(files, stickerFiles);
                    } else {
                        stickerFiles = null;
                    }
                    Objects.requireNonNull(stickerFiles);
                    HashMap stickers = this.animatedStickers;
                    Objects.requireNonNull(stickers);
                    stickers.put(folder, stickerFiles);
                }
            }
        } catch (Exception e) {

        }

    }

    public final void setAdSettings(RemoteAdValues adSettings) {
        this.adSettings = adSettings;
    }

    public final void setAnimatedStickers(HashMap<String, ArrayList<String>> animatedStickers) {
        this.animatedStickers = animatedStickers;
    }

    public final void setExistNativeAd(NativeAd existNativeAd) {
        this.existNativeAd = existNativeAd;
    }

    public final void setExitNativeAdLoadedCallback(MutableLiveData<Boolean> exitNativeAdLoadedCallback) {
        this.exitNativeAdLoadedCallback = exitNativeAdLoadedCallback;
    }

    public final void setExitNativeAdLoading(boolean exitNativeAdLoading) {
        this.exitNativeAdLoading = exitNativeAdLoading;
    }

    public final void setFirebaseCallback(FirebaseCallback firebaseCallback) {
        this.firebaseCallback = firebaseCallback;
    }

    public final void setInterstitialShowing(boolean isInterstitialShowing) {
        this.isInterstitialShowing = isInterstitialShowing;
    }

    public final void setLanguagesNativeAd(boolean languagesNativeAd) {
        this.languagesNativeAd = languagesNativeAd;
    }

    public final void setLanguagesNativeAdLoading(boolean languagesNativeAdLoading) {
        this.languagesNativeAdLoading = languagesNativeAdLoading;
    }

    public final void setOfflineStickers(HashMap<String, ArrayList<String>> offlineStickers) {
        this.offlineStickers = offlineStickers;
    }

    public final void setPacks_list(MutableLiveData<ArrayList<CategoryPack>> packs_list) {
        this.packs_list = packs_list;
    }

    public final void updateDownloadCounterForPack(Integer identifier, Integer downloadCounter) {
    }

    /**
     * Passes the new name and creator for the row keyed by `packIdentifier` to the DAO, on the
     * caller's thread.
     */
    public final void updatePackInfoFromDataBase(String packIdentifier, String packName, String packCreatorName) {
        this.appDataBase.userStickerPackDao().updateRecord(packIdentifier, packName, packCreatorName);
    }

    public final void updatePackSizeFromDataBase(String packIdentifier, String packName, String packCreatorName) {
        this.appDataBase.userStickerPackDao().updateRecord(packIdentifier, packName, packCreatorName);
    }

    /**
     * Every dependency is injected and stored as given, without null checks. The listeners and
     * download paths later depend on them being non-null.
     */
    public AppRepository(FirebaseDatabase firebaseDatabase, FirebaseStorage firebaseStorage, ApiClient mapper, FirebaseRemoteConfig remoteConfig, MyAppDataBase appDataBase, StickerApplication application) {
        this.firebaseDatabase = firebaseDatabase;
        this.firebaseStorage = firebaseStorage;
        this.mapper = mapper;
        this.remoteConfig = remoteConfig;
        this.appDataBase = appDataBase;
        this.application = application;
    }

    public final void getUpdatedLikesValue(Integer identifier, Integer categoryType, final Function1<? super String, Unit> likesValue) {
    }

    /**
     * Listens on `WAStickerApp/Release/packs_list`. `addValueEventListener` delivers the current
     * value and then each later change, and `keepSynced` keeps that node cached locally. Each call
     * adds one more listener.
     */
    public final void getStickerPackFromFirebase() {
        Logger.log("CallToGet");
        FirebaseDatabase database = this.firebaseDatabase;
        DatabaseReference databaseReference = database.getReference("WAStickerApp").child("Release").child("packs_list");

            ValueEventListener valueListener = new ValueEventListener() {
                @Override
                public final void onCancelled(DatabaseError error) {
                    // On cancel, observers get whatever `list` holds (empty or the last result),
                    // and the first-server-result flag is set to false.
                    getPacks_list().postValue(list);
                    AppPreferences.getInstance(getApplication().getApplicationContext()).putBoolean("firstTimeServerResult", false);
                    Logger.log("TAGFailed to read value. :" + error.getMessage());
                }

                @Override
                public final void onDataChange(DataSnapshot dataSnapshot) {

                    try {
                        // Clearing first means each snapshot fully replaces the previous packs
                        // instead of adding to them.
                        list.clear();
                        Logger.log("dataComes11 " + dataSnapshot);

                        for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {

                            Object pack;
                            pack = childSnapshot.getValue(CategoryPack.class);
                            // A child that deserializes to null throws here. The catch then skips
                            // the post, so `list` stays partly filled and unposted.
                            Objects.requireNonNull(pack);
                            list.add((CategoryPack) pack);


                        }

                        Logger.log("dataComes22 " + list);
                        getPacks_list().postValue(list);

                        // Set to true only after a snapshot has been parsed and posted without
                        // error.
                        AppPreferences.getInstance(getApplication().getApplicationContext()).putBoolean("firstTimeServerResult", true);

                        Logger.log("TAGListSizeValue is: " + list.size());

                    } catch (Exception e) {
                    }

                }
            };

        databaseReference.addValueEventListener(valueListener);
        databaseReference.keepSynced(true);

    }

    /**
     * Receives download progress, success and failure for the download started in `addListener`.
     */
    public interface FirebaseCallback {
        void onProgress(Double progress);

        void onSuccess();

        void onFailure(Exception e);

    }

}
