/*
 * Shared comparator for OfflineStickerItem entries that compares their packs' download counts,
 * passing the second argument's count first so larger counts sort earlier.
 */
package app.ui;

import com.zaltevio.stickersforwhatsapp.models.StickerPackInCategory;

import java.util.Comparator;

import app.stickers.OfflineStickerItem;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadsComparator implements Comparator
{
    /**
     * One instance serves every sort, since the comparator holds no state.
     */
    public static final DownloadsComparator INSTANCE;
    
    static {
        INSTANCE = new DownloadsComparator();
    }
    
    // orders items by download count, highest first
    @Override
    public final int compare(final Object o, final Object o2) {
        final OfflineStickerItem offlineStickerItem = (OfflineStickerItem)o;
        final OfflineStickerItem offlineStickerItem2 = (OfflineStickerItem)o2;
        final int zero = OfflineStickerFragment.DEFAULT_STATE;
        Long value = null;
        Integer result = null;
        if (offlineStickerItem2 != null) {
            final StickerPackInCategory pack = offlineStickerItem2.pack;
            if (pack != null) {
                final long downloads = pack.getDownloads();
                if (offlineStickerItem != null) {
                    final StickerPackInCategory pack2 = offlineStickerItem.pack;
                    if (pack2 != null) {
                        value = pack2.getDownloads();
                    }
                }
                // If the first item or its pack is null, value stays null and this check throws,
                // so both items need packs.
                Intrinsics.checkNotNull(value);
                result = Intrinsics.compare(downloads, value);
            }
        }
        // result stays null when the second item or its pack is null, and this check then throws
        // too. Example: with 10 downloads for o and 50 for o2, compare(50, 10) gives 1, so the 50
        // item sorts first.
        Intrinsics.checkNotNull(result);
        return result;
    }
}
