/*
 * Orders files by the integer that MyStickerPackActivity.parseIndex reads from each file name, not
 * by the name's text. For example, names that parse to 2 and 10 sort as 2 before 10. A null file
 * or name makes checkNotNull throw.
 */
package app.stickers.listeners;

import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class PackFileNameComparator implements Comparator {
    public final MyStickerPackActivity activity;

    public PackFileNameComparator(MyStickerPackActivity myStickerPackActivity) {
        activity = myStickerPackActivity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        MyStickerPackActivity myStickerPackActivity = this.activity;
        File file = (File) obj;
        File file2 = (File) obj2;
        int defaultPackIndex = MyStickerPackActivity.DEFAULT_PACK_INDEX;
        Intrinsics.checkNotNullParameter(myStickerPackActivity, "this$0");
        String name = (file == null) ? null : file.getName();
        Intrinsics.checkNotNull(name);
        int firstIndex = myStickerPackActivity.parseIndex(name);
        String name2 = (file2 == null) ? null : file2.getName();
        Intrinsics.checkNotNull(name2);
        // A negative result puts file first; for example, indexes 3 and 7 give 3 - 7 = -4.
        return firstIndex - myStickerPackActivity.parseIndex(name2);
    }
}
