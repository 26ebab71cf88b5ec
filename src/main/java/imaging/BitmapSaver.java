package imaging;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a bitmap to a file in the given format at full quality. */
public final class BitmapSaver {
    private BitmapSaver() {
    }

    public static void save(Bitmap bitmap, File file, Bitmap.CompressFormat format) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 matters only for lossy formats; PNG ignores it. The stream closes even
            // if compress throws.
            bitmap.compress(format, 100, out);
        }
    }
}
