/*
 * Describes one sticker pack with mutable fields that all have defaults, so an instance can be
 * made with no arguments and filled in field by field.
 */
package ralnodor.zaltevio.stickersforwhatsapp.data.repository.firebaseJsonData

import java.io.Serializable

data class Packs(

    var check_featured: Boolean = false,

    var pack_name: String = "",

    var pack_size: String = "",

    var check_premium: Boolean = false,

    var pack_id: String = "",

    var publisher: String = "",

    var pack_icon: String = "",

    var pack_url: String = "",

    var pack_stickers: List<PackSticker> = listOf(),

    var pack_sticker_size: String = ""

) : Serializable
