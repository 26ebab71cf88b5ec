/*
 * Compares two files by subtracting the indexes that MyStickerPackActivity.parseIndex reads from
 * their names, so sorting puts a file with a lower parsed index first. For example, parsed indexes
 * 5 and 12 give -7. A null file or name makes checkNotNull throw.
 */
package app.stickers.listeners;

import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class PackFileNameComparatorAlt implements Comparator {
    public final MyStickerPackActivity activity;

    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        MyStickerPackActivity myStickerPackActivity = this.activity;
        String name = (file == null) ? null : file.getName();
        // The first name is checked and parsed before the second file is read.
        Intrinsics.checkNotNull(name);
        int defaultPackIndex = MyStickerPackActivity.DEFAULT_PACK_INDEX;
        int firstIndex = myStickerPackActivity.parseIndex(name);
        MyStickerPackActivity secondActivity = this.activity;
        String name2 = (file2 == null) ? null : file2.getName();
        Intrinsics.checkNotNull(name2);
        return firstIndex - secondActivity.parseIndex(name2);
    }

    public PackFileNameComparatorAlt(MyStickerPackActivity myStickerPackActivity) {
        activity = myStickerPackActivity;
    }
}
