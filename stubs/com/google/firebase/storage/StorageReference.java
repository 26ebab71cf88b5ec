/*
 * Stands in for com.google.firebase.storage.StorageReference (Cloud Storage for Firebase), which no
 * registry here serves: the path of one object in the local folder or loopback URL that the system
 * properties "stickers.storage.dir" / "stickers.storage.url" name (see FirebaseStorage).
 */
package com.google.firebase.storage;

import android.net.Uri;

public class StorageReference {

    final FirebaseStorage storage;
    final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** Starts copying the object into the file the Uri names. */
    public FileDownloadTask getFile(Uri destinationUri) {
        return new FileDownloadTask(this, destinationUri);
    }

    @Override
    public String toString() {
        return "gs:///" + path;
    }
}
