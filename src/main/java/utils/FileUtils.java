package utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a picked content or file address into a path on disk.
 */
public final class FileUtils {
    private final Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    /** The file's path, or null when the provider keeps no path for it. */
    public String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            // A file: address already carries the path.
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            // Only the first row is read; a null cursor or no rows give null.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
