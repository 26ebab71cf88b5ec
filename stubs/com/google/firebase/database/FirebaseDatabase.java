/*
 * Stands in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database,
 * com.google.firebase:firebase-database), which no registry here serves.
 *
 * Setting: the Java system property "stickers.database.json" names a JSON file on this machine
 * that holds the whole database tree. Each listener registered through a DatabaseReference gets
 * the node at its path from that file, on the main thread: onDataChange with that node (an empty
 * snapshot when the path is not in the tree), or onCancelled with a DatabaseError when the setting
 * is missing or the file cannot be read or parsed.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class FirebaseDatabase {

    /** Names the JSON file that holds the database tree. */
    public static final String TREE_FILE_PROPERTY = "stickers.database.json";

    private static FirebaseDatabase instance;

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** Connects to the database; the tree file is read at each listener registration, so there is nothing to open. */
    public void goOnline() {
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.ROOT).child(path);
    }

    /** Reads the tree now and hands the node at the reference's path to the listener, later, on the main thread. */
    void deliver(DatabaseReference reference, ValueEventListener listener) {
        String treeFile = System.getProperty(TREE_FILE_PROPERTY);
        Runnable event;
        if (treeFile == null || treeFile.isEmpty()) {
            DatabaseError error = DatabaseError.fromException(new IllegalStateException(
                    "No database tree: the system property " + TREE_FILE_PROPERTY + " is not set"));
            event = () -> listener.onCancelled(error);
        } else {
            // The file is read and parsed on the caller's thread before the event is posted, while
            // Firebase loads data off that thread.
            try (Reader reader = new InputStreamReader(new FileInputStream(treeFile), StandardCharsets.UTF_8)) {
                DataSnapshot snapshot = new DataSnapshot(reference, nodeAt(JsonParser.parseReader(reader), reference.path));
                event = () -> listener.onDataChange(snapshot);
            } catch (IOException | JsonParseException e) {
                DatabaseError error = DatabaseError.fromException(e);
                event = () -> listener.onCancelled(error);
            }
        }
        mainThread.post(event);
    }

    /** Walks the keys down the tree; a JSON array's children are keyed by their index. Null when a key is absent. */
    private static JsonElement nodeAt(JsonElement node, List<String> path) {
        for (String key : path) {
            if (node != null && node.isJsonObject()) {
                node = node.getAsJsonObject().get(key);
            } else if (node != null && node.isJsonArray() && key.matches("\\d{1,9}")
                    && Integer.parseInt(key) < node.getAsJsonArray().size()) {
                node = node.getAsJsonArray().get(Integer.parseInt(key));
            } else {
                return null;
            }
        }
        return node;
    }
}
