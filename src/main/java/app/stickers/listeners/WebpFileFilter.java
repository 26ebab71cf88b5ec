/*
 * A file filter that accepts a file when its path ends in ".webp" or ".WEBP".
 */
package app.stickers.listeners;

import com.zaltevio.stickersforwhatsapp.minovan.views.EditStickerPackActivity;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;

public final class WebpFileFilter implements FileFilter {
    /**
     * The filter holds no state, so one shared instance serves every caller.
     */
    public static final WebpFileFilter instance = new WebpFileFilter();

    @Override
    public final boolean accept(File file) {
        int unused_var = EditStickerPackActivity.NO_FLAGS;
        Boolean bool = null;
        String path = file == null ? null : file.getPath();

        Boolean valueOf2 = path == null ? null : path.endsWith(".webp");
        // A null file throws here instead of being rejected.
        Intrinsics.checkNotNull(valueOf2);
        if (valueOf2) {
            return true;
        }

        if (file != null) {
            String upperPath = file.getPath();
            // Only the all-uppercase form is tried second, so a mixed-case ending such as ".Webp"
            // is rejected.
            if (upperPath != null) bool = upperPath.endsWith(".WEBP");
        }

        Intrinsics.checkNotNull(bool);
        return bool;
    }
}
