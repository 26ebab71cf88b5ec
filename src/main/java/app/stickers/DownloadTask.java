package app.stickers;

import android.app.Activity;
import android.content.Context;

import di.p;

/**
 * Posted when the pack is already known. It reports TRUE together with the files listed in
 * packName-packVersion.
 */
public final class DownloadTask implements Runnable {
    public final String packName;
    public final String packVersion;
    public final p downloadedFolder;
    public final StickerPackLoader owner;
    public final Activity activity;

    public DownloadTask(String str, String str2, p permissionCallback, StickerPackLoader stickerPackLoader, Activity activity) {
        packName = str;
        packVersion = str2;
        downloadedFolder = permissionCallback;
        owner = stickerPackLoader;
        this.activity = activity;
    }

    public void run() {
        String str = packName;
        String str2 = packVersion;
        p permissionCallback = downloadedFolder;
        StickerPackLoader stickerPackLoader = owner;
        Activity acivity = activity;
        z9.i_2.B(permissionCallback, "$mDownloadedFolder");
        z9.i_2.B(stickerPackLoader, "this$0");
        z9.i_2.B(acivity, "$activity");

        Boolean bool = Boolean.TRUE;

        Context applicationContext = acivity.getApplicationContext();
        z9.i_2.A(applicationContext, "activity.applicationContext");
        // For example, pack "hearts" version "2" lists DownloadedStickers/hearts-2.
        permissionCallback.g(bool, stickerPackLoader.listDownloadedFiles(applicationContext, str + "-" + str2));
    }
}
