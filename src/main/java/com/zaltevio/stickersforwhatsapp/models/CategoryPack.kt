/*
 * Holds one category's name, icon, native ad settings and its nullable list of sticker packs.
 */
package com.zaltevio.stickersforwhatsapp.models

import androidx.annotation.Keep

@Keep
data class CategoryPack (
    var cat_name: String = "",
    var cat_icon: String = "",
    var native_ad_pos: Int = 0,
    var native_enable: Boolean = false,
    var stickers_packs_list: List<StickerPackInCategory>?  = null
)
