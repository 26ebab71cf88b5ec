/*
 * One shared FileFilter that tests the whole path with exact-case endsWith: lowercase .webp is
 * checked first, then uppercase .WEBP, and mixed forms such as .Webp are rejected.
 */
package app.packdetail;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;

// Accepts only .webp files, in either letter case
public final class StickerFileFilter implements FileFilter {
    public static final StickerFileFilter instance = new StickerFileFilter();

    @Override
    public final boolean accept(File file) {
        String path;
        boolean accepted = false;
        Boolean bool = null;
        Boolean isWebp = (file == null || (path = file.getPath()) == null) ? null : path.endsWith(".webp");
        // A null file makes this check throw; File.listFiles never passes null.
        Intrinsics.checkNotNull(isWebp);
        if (isWebp.booleanValue()) {
            return true;
        }
        if (file != null) {
            // Example: a.WEBP misses the first test and passes here; a.png fails both and returns
            // false.
            bool = file.getPath().endsWith(".WEBP");

        }
        Intrinsics.checkNotNull(bool);
        if (bool.booleanValue()) {
            accepted = true;
        }
        return accepted;
    }
}
