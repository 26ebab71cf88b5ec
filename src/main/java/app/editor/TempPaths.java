/*
 * Computes once, at class load, a hidden .stickerstemp folder path under the external storage
 * root, ending in a slash.
 */
package app.editor;

import android.os.Environment;

import java.io.File;
import java.util.Objects;

public final class TempPaths {

  public static String tempDir;

  static {
      Objects.toString(           Environment.getExternalStorageDirectory());
      Objects.toString(Environment.getExternalStorageDirectory());
    File mm = Environment.getExternalStorageDirectory();
    tempDir = mm + "/.stickerstemp/";
  }
}
