/*
 * Mutable holder pairing a sticker pack with a category id, a rank and a title. The constructor
 * stores its four arguments unchecked, so any of them may be null.
 */
package app.stickers;

import com.zaltevio.stickersforwhatsapp.models.StickerPackInCategory;

public final class OfflineStickerItem {

    public Integer categoryId;
    public Integer rank;
    public String title;
    public StickerPackInCategory pack;

    public OfflineStickerItem(Integer num, Integer num2, String str, StickerPackInCategory stickerPackInCategory) {
        categoryId = num;
        rank = num2;
        title = str;
        pack = stickerPackInCategory;
    }
}
