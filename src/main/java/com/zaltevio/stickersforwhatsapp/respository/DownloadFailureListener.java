package com.zaltevio.stickersforwhatsapp.respository;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Passes the reason a pack download failed to the callback.
 */
public final class DownloadFailureListener implements OnFailureListener {

    public final AppRepository.FirebaseCallback callback;

    public DownloadFailureListener(AppRepository.FirebaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        callback.onFailure(e);
    }
}
