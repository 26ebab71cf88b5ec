/*
 * Stands in for com.google.firebase.storage.FirebaseStorage (Cloud Storage for Firebase,
 * com.google.firebase:firebase-storage), which no registry here serves.
 *
 * Settings (Java system properties): "stickers.storage.dir" names a local folder, and an object
 * at path p is the file p under it; else "stickers.storage.url" names a loopback base URL
 * (http://127.0.0.1:PORT/..., http://localhost:PORT/...), and the object is fetched from BASE/p.
 * With neither set, or when the object is missing, a download fails with an IOException.
 */
package com.google.firebase.storage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseStorage {

    /** Names the local folder that holds the stored objects. */
    public static final String FOLDER_PROPERTY = "stickers.storage.dir";
    /** Names the loopback base URL that serves the stored objects. */
    public static final String URL_PROPERTY = "stickers.storage.url";

    private static FirebaseStorage instance;

    /** Downloads run here, off the caller's thread. */
    final ExecutorService transfers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "storage-transfer");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseStorage() {
    }

    /**
     * Needs no FirebaseApp in this stub, unlike Firebase, which throws when the default app is not
     * initialized.
     */
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /** A reference to the object at the given path (leading slashes are dropped). */
    public StorageReference getReference(String location) {
        return new StorageReference(this, location.replaceFirst("^/+", ""));
    }
}
