/*
 * Describes one sticker pack inside a CategoryPack, with stickers_count and sticker_pack_size held
 * as strings and downloads as a Long.
 */
package com.zaltevio.stickersforwhatsapp.models

import androidx.annotation.Keep

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
 * class.
 */
@Keep
data class StickerPackInCategory(
    val pack_is_premium: Boolean = false,
    val new: Boolean = false,
    val trending: Boolean = false,
    val publisher: String = "",
    val sticker_pack_id: String = "",
    val sticker_pack_name: String = "",
    val sticker_pack_zip_url: String = "",
    val stickers: List<String>? = null,
    val stickers_count: String = "",
    val downloads: Long = 0,
    val animated_sticker: Boolean = false,
    val sticker_pack_size: String = ""
)
