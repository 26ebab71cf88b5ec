/*
 * Runnable that passes false and a sticker pack's downloaded file paths to a two-argument
 * callback. DownloadCallbackWrapper posts it 100 ms after a download succeeds. The paths come from
 * StickerPackLoader.listDownloadedFiles, read from the folder named packName-packVersion.
 */
package app.stickers;

import android.app.Activity;
import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DisabledDownloadTask implements Runnable {
    public final String packName;
    public final String packVersion;
    /**
     * The result callback, invoked once per run with the flag and the list of paths.
     */
    public final Function2 downloadedFolder;
    public final StickerPackLoader owner;
    public final Activity activity;

    public DisabledDownloadTask(String str, String str2, Function2 permissionCallback, StickerPackLoader stickerPackLoader, Activity activity) {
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
        Activity acitivity = activity;
        // Each captured value is checked before any work, so a null field throws here rather than
        // partway through.
        Intrinsics.checkNotNullParameter(permissionCallback, "$mDownloadedFolder");
        Intrinsics.checkNotNullParameter(stickerPackLoader, "this$0");
        Intrinsics.checkNotNullParameter(acitivity, "$activity");

        Boolean bool = Boolean.FALSE;

        Context applicationContext = acitivity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
        // For pack "cats" at version "2", this lists the folder "cats-2" and calls the callback
        // with false and those paths.
        permissionCallback.invoke(bool, stickerPackLoader.listDownloadedFiles(applicationContext, str + "-" + str2));
    }
}
