/*
 * Wraps a repository download callback. Each event is forwarded to the inner callback when one is
 * present. On success it also posts DisabledDownloadTask after 100 ms, so the result callback gets
 * false plus the freshly downloaded file paths. StickerPackLoader creates it only when StickerBook
 * does not already hold the pack.
 */
package app.stickers;

import android.app.Activity;
import android.os.Handler;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class DownloadCallbackWrapper implements AppRepository.FirebaseCallback {

    /**
     * May be null, so every forwarding method checks it before calling.
     */
    public final AppRepository.FirebaseCallback callback;
    public final String packName;
    public final String packVersion;
    public final Function2<Boolean, ArrayList<String>, Unit> resultCallback;
    public final StickerPackLoader loader;
    public final Activity activity;

    public DownloadCallbackWrapper(AppRepository.FirebaseCallback callback, String packName, String packVersion, Function2<? super Boolean, ? super ArrayList<String>, Unit> callback2, StickerPackLoader loader, Activity activity) {

        this.callback = callback;
        this.packName = packName;
        this.packVersion = packVersion;
        // The double cast narrows the wildcard-typed function to the exact type stored.
        this.resultCallback = (Function2<Boolean, ArrayList<String>, Unit>) (Function2) callback2;
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        AppRepository.FirebaseCallback downloadCallback = callback;
        if (downloadCallback != null) {
            downloadCallback.onSuccess();
        }
        // The no-argument Handler binds to the calling thread's Looper, so onSuccess must run on a
        // thread that has one. The inner callback hears of success before the file list is
        // delivered.
        new Handler().postDelayed(new DisabledDownloadTask(packName, packVersion, resultCallback, loader, activity), 100L);
    }

    @Override
    public void onFailure(Exception exc) {
        AppRepository.FirebaseCallback downloadCallback = callback;
        if (downloadCallback != null) {
            downloadCallback.onFailure(exc);
        }
    }

    @Override
    public void onProgress(Double d) {
        AppRepository.FirebaseCallback downloadCallback = callback;
        if (downloadCallback != null) {
            downloadCallback.onProgress(d);
        }
    }
}
