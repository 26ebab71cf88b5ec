package app.packdetail;

import java.io.File;
import java.io.FileFilter;

// Accepts only .webp files, in either letter case
public final class WebpFileFilter implements FileFilter {
    public static final WebpFileFilter instance = new WebpFileFilter();

    @Override
    public final boolean accept(File file) {
        String path;
        Boolean endsWith = null;
        // Only the exact lowercase or uppercase suffix matches, so "a.Webp" is rejected.
        Boolean isWebp = (file == null || (path = file.getPath()) == null) ? null : path.endsWith(".webp");
        z9.i_2.y(isWebp);
        if (!isWebp)
        {
            if (file != null) {
                String path1 = file.getPath();
                if (path1 != null) {
                    endsWith = path1.endsWith(".WEBP");
                }
            }
            z9.i_2.y(endsWith);
            if (!endsWith)
                return false;
        }
        return true;
    }
}
