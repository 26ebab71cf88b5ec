/*
 * Splices an extra dex file and native library directories into a live class loader by
 * reflectively editing the fields of its pathList object. For dex, it lists the files already
 * loaded, returns early if the file is among them, optionally asks an optimizer, then appends new
 * elements and reports any creation errors. Native library parent directories are deduplicated and
 * prepended under a class-wide lock. The class also serves small callback roles: removing a
 * sticker from a StickerView, passing JSON through unchanged and mapping ints to themselves.
 */
package app.splitinstall;

import accessors.ArrayFieldAccessor;

import android.util.Log;
import android.view.MotionEvent;

import com.zaltevio.stickersforwhatsapp.minovan.sticker.StickerView;

import common.DexElementMaker;
import common.DexOptimizer;
import common.SplitLoader;
import common.ThrowableUtils;

import components.ComponentLookup;
import components.ComponentRegistry;
import components.InstanceFactory;

import deps.RequiredComponent;

import dexmaking.DexElementMakers;

import errors.DexLoadException;

import flags.ConfigHolder;
import flags.DataProvider;
import flags.VariantHolder;

import handlers.DefaultHandler;

import helpers.CoreUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import measurement.FeatureFlags;

import optimizing.DexOptimizers;

import org.json.JSONObject;

import shared.JsonObjectCaster;
import shared.JsonObjectParser;
import shared.Registry;

import sticker.Sticker2;
import sticker.StickerIconEvent;

import support.IntMapper;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class SplitCompatInstaller implements SplitLoader, InstanceFactory, ConfigHolder, StickerIconEvent, JsonObjectParser, JsonObjectCaster, IntMapper {

    /**
     * Static slot with no initializer, so it holds null until some code assigns it.
     */
    public static SplitInstallComponent splitCompat;
    /**
     * These are separate instances, but the class has no instance fields, so they share no
     * per-instance state.
     */
    public static final SplitCompatInstaller installer = new SplitCompatInstaller();
    public static final SplitCompatInstaller fallbackInstaller = new SplitCompatInstaller();
    public static final int[] lottieAttributes = new int[] {
            R.attr.lottie_autoPlay,
            R.attr.lottie_cacheComposition,
            R.attr.lottie_clipToCompositionBounds,
            R.attr.lottie_colorFilter,
            R.attr.lottie_enableMergePathsForKitKatAndAbove,
            R.attr.lottie_fallbackRes,
            R.attr.lottie_fileName,
            R.attr.lottie_ignoreDisabledSystemAnimations,
            R.attr.lottie_imageAssetsFolder,
            R.attr.lottie_loop,
            R.attr.lottie_progress,
            R.attr.lottie_rawRes,
            R.attr.lottie_renderMode,
            R.attr.lottie_repeatCount,
            R.attr.lottie_repeatMode,
            R.attr.lottie_speed,
            R.attr.lottie_url
    };
    public static final Registry registry = new Registry();
    public static final SplitCompatInstaller defaultInstance = new SplitCompatInstaller();

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    /**
     * Removes the view's selected sticker, notifies the listener and redraws. The selection is
     * cleared only if it still refers to the removed sticker after the listener has run, and a
     * sticker not in the list is only logged.
     */
    @Override
    public void removeSticker(StickerView stickerView, MotionEvent event) {
        Sticker2 sticker = stickerView.currentSticker;
        if (stickerView.stickers.contains(sticker)) {
            stickerView.stickers.remove(sticker);
            StickerView.StickerEventListener stickerEvent = stickerView.eventListener;
            if (stickerEvent != null) {
                stickerEvent.onStickerDeleted(sticker);
            }
            if (stickerView.currentSticker == sticker) {
                stickerView.currentSticker = null;
            }
            stickerView.invalidate();
        } else {
            Log.d("StickerView", "remove: the sticker is not in this StickerView");
        }
    }

    // Adds the dex file to the class loader's dex elements; returns false if it still has to be optimized.
    public static boolean installSplitDexes(ClassLoader loader, File optimizedDirectory, File dexFile, boolean skipOptimization, DexElementMaker elementMaker, String fileFieldName, DexOptimizer optimizer) {
        // IOExceptions from element creation are collected here rather than thrown, and are
        // checked after the new elements are appended.
        ArrayList<IOException> errors = new ArrayList<>();
        Object pathList = getPathList(loader);
        ArrayFieldAccessor dexElements = CoreUtils.arrayField(pathList, "dexElements", Object.class);
        List elements = Arrays.asList((Object[]) dexElements.get());
        ArrayList loadedFiles = new ArrayList();
        // fileFieldName names the per-element field that holds the source File; installDexes
        // passes zip.
        for (Object element : elements) {
            loadedFiles.add((File) CoreUtils.field(element, fileFieldName, File.class).get());
        }

        // Returning true for a file that is already present lets the same split be installed
        // repeatedly with no duplicate element and no optimizer call.
        if (loadedFiles.contains(dexFile)) {
            return true;
        }
        // When skipOptimization is set, the optimizer is never called; otherwise a false result
        // returns false and leaves dexElements untouched.
        if (!skipOptimization && !optimizer.optimize(pathList, dexFile, optimizedDirectory)) {
            Log.w("SplitCompat", "Should be optimized " + dexFile.getPath());
            return false;
        }
        // Elements are appended before errors are inspected, so whatever makeElements returned
        // stays in place even when the method then throws.
        dexElements.appendAll(Arrays.asList(elementMaker.makeElements(pathList, new ArrayList<>(Collections.singleton(dexFile)), optimizedDirectory, errors)));
        if (!errors.isEmpty()) {
            DexLoadException failure = new DexLoadException("DexPathList.makeDexElement failed");
            for (IOException error : errors) {
                Log.e("SplitCompat", "DexPathList.makeDexElement failed", error);
                ThrowableUtils.addSuppressed(failure, error);
            }
            // The errors are also appended to the path list's dexElementsSuppressedExceptions
            // array, and then a DexLoadException carrying each of them as suppressed is thrown.
            new ArrayFieldAccessor(pathList, CoreUtils.findField(pathList, "dexElementsSuppressedExceptions"), IOException.class).appendAll(errors);
            throw failure;
        }
        return true;
    }

    @Override
    public boolean installDexes(ClassLoader loader, File optimizedDirectory, File dexFile, boolean skipOptimization) {
       // Each call uses the zip field name, DexElementMakers(7) and a fresh optimizer from
       // createOptimizer.
       return installSplitDexes(loader, optimizedDirectory, dexFile, skipOptimization, new DexElementMakers(7), "zip", createOptimizer());
    }

    /**
     * Reads the class loader's pathList field reflectively; the dex and native edits both act on
     * this object.
     */
    public static Object getPathList(ClassLoader loader) {
        return CoreUtils.field(loader, "pathList", Object.class).get();
    }

    public static DexOptimizer createOptimizer() {
       return new DexOptimizers(14);
    }

    @Override
    public void installNativeLibs(ClassLoader loader, Set libraries) {
        installNativeLibraryDirectories(loader, libraries);
    }

    // Registers the parent directories of the given native libraries with the class loader.
    public static void installNativeLibraryDirectories(ClassLoader loader, Set libraries) {
        // An empty set returns before any reflection or logging.
        if (libraries.isEmpty()) {
            return;
        }
        HashSet directories = new HashSet();
        for (File library : (Set<File>) libraries) {
            Log.d("Splitcompat", "Adding native library parent directory: " + library.getParentFile().getAbsolutePath());
            // The HashSet collapses libraries that share a parent, e.g. /a/x.so, /a/y.so and
            // /b/z.so yield {/a, /b}.
            directories.add(library.getParentFile());
        }

        ArrayFieldAccessor nativeDirectories = CoreUtils.arrayField(getPathList(loader), "nativeLibraryDirectories", File.class);
        // Directories already registered are dropped, so with /b already present only /a is added.
        directories.removeAll(Arrays.asList((File[]) nativeDirectories.get()));
        // Prepending puts the new directories ahead of the existing ones in the search order. The
        // lock covers only the prepend, not the earlier read of the array.
        synchronized(SplitCompatInstaller.class) {
            int count = directories.size();
            Log.d("Splitcompat", "Adding directories " + count);
            nativeDirectories.prependAll(directories);
        }
    }


    @Override
    public int getDefaultValue(int i) {
        return i;
    }

    @Override
    public Object createParser(ComponentLookup lookup) {
        RequiredComponent component = ((ComponentRegistry) lookup).get(RequiredComponent.class);
        return new DefaultHandler();
    }

    @Override
    public Object parseJsonObject(JSONObject jsonObject) {
        // Passes the object through unchanged. castJson is its inverse and throws
        // ClassCastException for anything that is neither a JSONObject nor null.
        return jsonObject;
    }

    @Override
    public JSONObject castJson(Object obj) {
        return (JSONObject)obj;
    }

    @Override
    public Object createDefaultConfig() {
        DataProvider provider = VariantHolder.defaultProvider;
        // The value is read from FeatureFlags.INSTANCE on each call, not stored here.
        return FeatureFlags.INSTANCE.get().value();
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

}
