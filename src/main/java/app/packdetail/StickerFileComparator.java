/*
 * Orders File objects by the numbers that the held PackDetailActivity's parsePackNumber finds in
 * their names, returning the first minus the second so lower numbers sort first.
 */
package app.packdetail;

import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

// Orders sticker files by the number parsed from their names
public final class StickerFileComparator implements Comparator {
    public final  PackDetailActivity activity;
    public StickerFileComparator(PackDetailActivity trayPackPreviewActivity) {
        this.activity = trayPackPreviewActivity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        PackDetailActivity packDetailActivity = this.activity;
        String name = ((File) obj).getName();
        Intrinsics.checkNotNull(name);
        int firstNumber = packDetailActivity.parsePackNumber(name);
        String name2 = ((File) obj2).getName();
        Intrinsics.checkNotNull(name2);
        // Example: numbers 2 and 2 give 0, and 9 and 4 give 5, putting 4 first.
        return firstNumber - packDetailActivity.parsePackNumber(name2);
    }
}
