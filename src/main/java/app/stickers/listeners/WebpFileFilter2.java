/*
 * Accepts a file only when its path ends with ".webp" or ".WEBP" exactly. Mixed case such as
 * ".Webp" is rejected. A null file or path makes checkNotNull throw instead of returning false.
 */
package app.stickers.listeners;

import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;

public final class WebpFileFilter2 implements FileFilter {

    public static final WebpFileFilter2 INSTANCE = new WebpFileFilter2();

    @Override
    public final boolean accept(File path) {
        int defaultPackIndex = MyStickerPackActivity.DEFAULT_PACK_INDEX;
        String filePath;
        Boolean acceptsFirst = (path == null || (filePath = path.getPath()) == null) ? null : filePath.endsWith(".webp");
        Intrinsics.checkNotNull(acceptsFirst);
        // Only when the lowercase test fails is the uppercase suffix tried; if both fail, the
        // result is false.
        if (!acceptsFirst) {
            String filePath2;
            Boolean acceptsSecond = (path == null || (filePath2 = path.getPath()) == null) ? null : filePath2.endsWith(".WEBP");
            Intrinsics.checkNotNull(acceptsSecond);
            if (!acceptsSecond) {
                return false;
            }
        }
        return true;
    }
}
