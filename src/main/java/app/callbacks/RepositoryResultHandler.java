/*
 * Adapts an AppRepository.DownloadCallback to the f_2 interface: each call to a casts its argument
 * to b_2.a_2, then reports success to the held callback.
 */
package app.callbacks;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import na.f_2;

import te.b_2;

public final class RepositoryResultHandler implements f_2 {

    public final AppRepository.DownloadCallback callback;

    public RepositoryResultHandler(AppRepository.DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
    }

    @Override
    public final void a(Object obj) {
        b_2.a_2 result = (b_2.a_2) obj;
        AppRepository.DownloadCallback downloadCallback = this.callback;
        // With a null callback, a does nothing after the cast.
        if (downloadCallback != null) {
            downloadCallback.onSuccess();
        }
    }
}
