/*
 * Sorts files in ascending order of the index that parseIndexFromPath returns for each file name.
 * It compares the same way as StickerNameComparator, and additionally checks that the activity is
 * not null.
 */
package app.stickers.listeners;

import com.zaltevio.stickersforwhatsapp.minovan.views.EditStickerPackActivity;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class StickerOrderComparator implements Comparator {
    public final EditStickerPackActivity activity;

    public StickerOrderComparator(EditStickerPackActivity editStickerPackActivity) {
        this.activity = editStickerPackActivity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        EditStickerPackActivity editStickerPackActivity = this.activity;
        int unused_var = EditStickerPackActivity.NO_FLAGS;
        // Throws immediately if the comparator was built with a null activity, before any file is
        // read.
        Intrinsics.checkNotNullParameter(editStickerPackActivity, "this$0");

        File file = (File) obj;
        int val1 = 0;
        String str = (file!=null) ? file.getName() : null ;
        Intrinsics.checkNotNull(str);

        int val1_for_i1 = editStickerPackActivity.parseIndexFromPath(str);

        File file2 = (File) obj2;
        String str2 = (file2!=null) ? file2.getName() : null;

        Intrinsics.checkNotNull(str2);

        // The result is negative, zero or positive as the first index is lower, equal or higher.
        // Indices 12 and 5 give 7, so the second file is placed first.
        val1 = (val1_for_i1) - (editStickerPackActivity.parseIndexFromPath(str2));

        return val1;
    }
}
