package app.stickers;

import android.app.Activity;
import android.os.Handler;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import di.p;

import java.util.ArrayList;

/**
 * Forwards every event to the optional callback, which may be null. Only a successful download
 * also reports the file list to resultCallback.
 */
public final class DownloadCallbackWrapper implements AppRepository.DownloadCallback {

    public final AppRepository.DownloadCallback callback;
    public final String packName;
    public final String packVersion;
    public final p<Boolean, ArrayList<String>, uh.i_2> resultCallback;
    public final StickerPackLoader loader;
    public final Activity activity;

    public DownloadCallbackWrapper(AppRepository.DownloadCallback callback, String packName, String packVersion, p<? super Boolean, ? super ArrayList<String>, uh.i_2> callback2, StickerPackLoader loader, Activity activity) {

        this.callback = callback;
        this.packName = packName;
        this.packVersion = packVersion;
        this.resultCallback = (p<Boolean, ArrayList<String>, uh.i_2>) (p) callback2;
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        AppRepository.DownloadCallback downloadCallback = callback;
        if (downloadCallback != null) {
            downloadCallback.onSuccess();
        }
        // Creates a Handler on the thread that calls onSuccess, which needs a Looper.
        // resultCallback gets FALSE about 100 ms later.
        new Handler().postDelayed(new DisabledDownloadTask(packName, packVersion, resultCallback, loader, activity), 100L);
    }

    @Override
    public void onError(Exception exc) {
        AppRepository.DownloadCallback downloadCallback = callback;
        if (downloadCallback != null) {
            downloadCallback.onError(exc);
        }
    }

    @Override
    public void onProgress(Double d) {
        AppRepository.DownloadCallback downloadCallback = callback;
        if (downloadCallback != null) {
            downloadCallback.onProgress(d);
        }
    }
}
