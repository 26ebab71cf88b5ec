/*
 * Orders sticker files by the number that the edit activity's parseIndexFromPath returns for each
 * file name. Sorting a file list with it puts the files into that index order.
 */
package app.stickers.listeners;

import com.zaltevio.stickersforwhatsapp.minovan.views.EditStickerPackActivity;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class StickerNameComparator implements Comparator {
    public final EditStickerPackActivity activity;

    public StickerNameComparator(EditStickerPackActivity editStickerPackActivity) {
        this.activity = editStickerPackActivity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File)obj;
        int i1  = 0;
        final String val1_str = (file!=null) ? file.getName() : null ;
        // A null file or name throws here, so every element being sorted must be a File with a
        // name.
        Intrinsics.checkNotNull(val1_str);

        int unused_var = EditStickerPackActivity.NO_FLAGS;

        int i3 = this.activity.parseIndexFromPath(val1_str);
        File file2 = (File) obj2;
        String str2 = (file2!=null) ? file2.getName() : null;
        Intrinsics.checkNotNull(str2);
        int i4 = this.activity.parseIndexFromPath(str2);
        // Returns the plain difference of the two indices. Indices 3 and 10 give -7, so the first
        // file sorts earlier, and equal indices compare as equal.
        i1 = i3 - i4;
        return i1;
    }
}
