/*
 * Saves and loads the whole list of sticker packs as one JSON file in the app's files directory
 * using Gson. A type adapter writes each Uri as its string and parses it back. Writes replace the
 * file, and reads fall back to an empty list on any failure, so callers never get null.
 */
package com.zaltevio.stickersforwhatsapp.wsapputils;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;

/**
 * Stores the sticker book as JSON in filesDir/sticker_book.json; Uris are kept as their text.
 */
public final class DataArchiver {

    private static final String FILE_NAME = "sticker_book.json";

    /**
     * Registered for the Uri hierarchy so it also covers the Uri subclasses that Uri.parse
     * returns.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(Uri.class, new TypeAdapter<Uri>() {
                @Override
                public void write(JsonWriter out, Uri uri) throws IOException {
                    // A null Uri round-trips as JSON null.
                    if (uri == null) {
                        out.nullValue();
                    } else {
                        out.value(uri.toString());
                    }
                }

                @Override
                public Uri read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    return Uri.parse(in.nextString());
                }
            })
            .create();

    private DataArchiver() {
    }

    /** Writes the whole book over the stored one; false when it could not be written. */
    public static boolean writeStickerBookJSON(List<StickerPack> stickerPacks, Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        // The file is opened for overwrite, so each call replaces the whole stored book;
        // try-with-resources closes the writer on success and on error.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(stickerPacks, new TypeToken<List<StickerPack>>() {}.getType(), writer);
            return true;
        } catch (IOException e) {
            Logger.log("writeStickerBookJSON: " + e.getMessage());
            return false;
        }
    }

    /** The stored book; an empty one when nothing was stored or the file cannot be read. */
    public static ArrayList<StickerPack> readStickerBookJSON(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                ArrayList<StickerPack> stickerPacks = GSON.fromJson(reader, new TypeToken<ArrayList<StickerPack>>() {}.getType());
                // Gson gives null for an empty file; this check turns that into an empty list.
                if (stickerPacks != null) {
                    return stickerPacks;
                }
            } catch (Exception e) {
                // Any exception, including malformed JSON from Gson, is logged and falls through
                // to the empty list.
                Logger.log("readStickerBookJSON: " + e.getMessage());
            }
        }
        return new ArrayList<>();
    }
}
