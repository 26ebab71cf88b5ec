package com.zaltevio.stickersforwhatsapp.wsapputils;

import android.content.Context;
import android.net.Uri;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.List;

/**
 * Keeps the sticker book on disk. Smallest version for the pack screens; the data area writes the
 * full one.
 */
public final class DataArchiver {

    private DataArchiver() {
    }

    /** Stores the book as JSON (URIs as their strings) in the app's private preferences. */
    public static void writeStickerBookJSON(List<StickerPack> stickerPacks, Context context) {
        String json = new GsonBuilder()
                .registerTypeHierarchyAdapter(Uri.class, (JsonSerializer<Uri>) (uri, type, ctx) -> new JsonPrimitive(uri.toString()))
                .create().toJson(stickerPacks);
        context.getSharedPreferences("wastickers_sp", Context.MODE_PRIVATE).edit().putString("sticker_book", json).apply();
    }
}
