/*
 * Compares two OfflineStickerItem values through their packs' download counts, passing the second
 * item's count first to Intrinsics.compare so that higher counts sort ahead.
 */
package app.packdetail;

import com.zaltevio.stickersforwhatsapp.models.StickerPackInCategory;
import com.zaltevio.stickersforwhatsapp.views.activities.AnimatedStickersActivity;

import app.stickers.OfflineStickerItem;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

// Orders packs by download count, most downloaded first
public final class DownloadsComparator implements Comparator {
    /**
     * The comparator holds no state, so this one instance can serve every sort.
     */
    public static final DownloadsComparator instance = new DownloadsComparator();

    @Override
    public final int compare(Object o, Object o2) {
        OfflineStickerItem offlineStickerItem = (OfflineStickerItem) o;
        OfflineStickerItem offlineStickerItem2 = (OfflineStickerItem) o2;
        int initialIndex = AnimatedStickersActivity.INITIAL_INDEX;
        Integer result = null;
        StickerPackInCategory stickerPackInCategory2;
        // Both items need a pack. Otherwise result or downloads2 stays null and reaches the
        // Intrinsics.checkNotNull check.
        if (!(offlineStickerItem2 == null || (stickerPackInCategory2 = offlineStickerItem2.pack) == null)) {
            // Read from the second argument, which is compared first to reverse the order.
            long downloads = stickerPackInCategory2.getDownloads();
            StickerPackInCategory stickerPackInCategory = offlineStickerItem != null ? offlineStickerItem.pack : null;
            Long downloads2 = stickerPackInCategory != null ? Long.valueOf(stickerPackInCategory.getDownloads()) : null;
            Intrinsics.checkNotNull(downloads2);
            // Example: o has 100 downloads and o2 has 250; compare(250, 100) is positive, so o
            // sorts after o2.
            result = Intrinsics.compare(downloads, downloads2.longValue());
        }
        Intrinsics.checkNotNull(result);
        return result.intValue();
    }
}
