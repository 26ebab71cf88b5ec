package app.stickers;

import android.app.Activity;
import android.content.Context;

import di.p;

/**
 * Posted after a repository download succeeds. It reports FALSE together with the files listed in
 * packName-packVersion.
 */
public final class DisabledDownloadTask implements Runnable {
    public final String packName;
    public final String packVersion;
    public final p downloadedFolder;
    public final StickerPackLoader owner;
    public final Activity activity;

    public DisabledDownloadTask(String str, String str2, p permissionCallback, StickerPackLoader stickerPackLoader, Activity activity) {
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
        Activity acitivity = activity;
        z9.i_2.B(permissionCallback, "$mDownloadedFolder");
        z9.i_2.B(stickerPackLoader, "this$0");
        z9.i_2.B(acitivity, "$activity");

        Boolean bool = Boolean.FALSE;

        Context applicationContext = acitivity.getApplicationContext();
        z9.i_2.A(applicationContext, "activity.applicationContext");
        // The folder key is built the same way as in DownloadTask, so both list the same
        // directory.
        permissionCallback.g(bool, stickerPackLoader.listDownloadedFiles(applicationContext, str + "-" + str2));
    }
}
