package com.zaltevio.stickersforwhatsapp;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Robolectric's AssetManager.list on a folder of the assets directory returns every file below it
 * with its relative path ("Shapes/1.webp"); a device returns the folder's own entries ("Shapes").
 * The repository reads pack folders the device's way, so the host lists them that way too.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class DeviceAssetListing extends ShadowArscAssetManager14 {
    /**
     * Each entry is cut at its first slash and duplicates are dropped in first-seen order:
     * "Shapes/1.webp" and "Shapes/2.webp" become one "Shapes". A null listing stays null.
     */
    @Implementation(minSdk = 34)
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] all = ShadowArscAssetManager10.nativeList(ptr, path);
        if (all == null) {
            return null;
        }
        LinkedHashSet<String> entries = new LinkedHashSet<>();
        for (String name : all) {
            int slash = name.indexOf('/');
            entries.add(slash < 0 ? name : name.substring(0, slash));
        }
        return entries.toArray(new String[0]);
    }
}
