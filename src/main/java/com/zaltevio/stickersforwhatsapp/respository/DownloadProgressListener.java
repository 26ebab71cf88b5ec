package com.zaltevio.stickersforwhatsapp.respository;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnProgressListener;

/**
 * Reports a pack download's progress as a percentage, e.g. 512 of 2048 bytes gives 25.0.
 */
public final class DownloadProgressListener implements OnProgressListener<FileDownloadTask.TaskSnapshot> {

    public final AppRepository.FirebaseCallback callback;

    public DownloadProgressListener(AppRepository.FirebaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(FileDownloadTask.TaskSnapshot snapshot) {
        callback.onProgress(100.0 * snapshot.getBytesTransferred() / snapshot.getTotalByteCount());
    }
}
