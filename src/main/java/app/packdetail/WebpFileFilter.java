/*
 * Shared FileFilter that accepts a path ending in .webp or, failing that, .WEBP, using exact-case
 * endsWith; it returns false only when both tests fail.
 */
package app.packdetail;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;

// Accepts only .webp files, in either letter case
public final class WebpFileFilter implements FileFilter {
    public static final WebpFileFilter instance = new WebpFileFilter();

    @Override
    public final boolean accept(File file) {
        String path;
        Boolean endsWith = null;
        Boolean isWebp = (file == null || (path = file.getPath()) == null) ? null : path.endsWith(".webp");
        // A null file throws here instead of being rejected.
        Intrinsics.checkNotNull(isWebp);
        if (!isWebp)
        {
            if (file != null) {
                String path1 = file.getPath();
                if (path1 != null) {
                    endsWith = path1.endsWith(".WEBP");
                }
            }
            Intrinsics.checkNotNull(endsWith);
            if (!endsWith)
                return false;
        }
        // Example: photo.webp skips the inner block; photo.Webp fails both tests and returns
        // false.
        return true;
    }
}
