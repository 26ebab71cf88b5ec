/*
 * Stands in for com.google.firebase.storage.OnProgressListener (Cloud Storage for Firebase), which
 * no registry here serves: told on the main thread how far a download has got (see FileDownloadTask).
 */
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {

    void onProgress(ProgressT snapshot);
}
