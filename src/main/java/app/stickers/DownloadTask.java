/*
 * Runnable that passes true and a sticker pack's file paths to a two-argument callback.
 * StickerPackLoader posts it 100 ms after finding the pack already registered in StickerBook, so
 * no download runs first. The paths come from listDownloadedFiles on the folder
 * packName-packVersion.
 */
package app.stickers;

import android.app.Activity;
import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadTask implements Runnable {
    public final String packName;
    public final String packVersion;
    public final Function2 downloadedFolder;
    public final StickerPackLoader owner;
    public final Activity activity;

    public DownloadTask(String str, String str2, Function2 permissionCallback, StickerPackLoader stickerPackLoader, Activity activity) {
        packName = str;
        packVersion = str2;
        downloadedFolder = permissionCallback;
        owner = stickerPackLoader;
        this.activity = activity;
    }

    public void run() {
        String str = packName;
        String str2 = packVersion;
        Function2 permissionCallback = downloadedFolder;
        StickerPackLoader stickerPackLoader = owner;
        Activity acivity = activity;
        Intrinsics.checkNotNullParameter(permissionCallback, "$mDownloadedFolder");
        Intrinsics.checkNotNullParameter(stickerPackLoader, "this$0");
        // Captured values are checked first, so a null field fails before the folder is read.
        Intrinsics.checkNotNullParameter(acivity, "$activity");

        // True belongs to the path where the pack was already present, and false to the path after
        // a download, so callers can tell the two apart.
        Boolean bool = Boolean.TRUE;

        Context applicationContext = acivity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
        permissionCallback.invoke(bool, stickerPackLoader.listDownloadedFiles(applicationContext, str + "-" + str2));
    }
}
