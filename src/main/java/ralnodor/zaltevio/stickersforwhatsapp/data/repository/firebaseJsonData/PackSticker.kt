/*
 * Pairs one sticker image file name with its emoji strings, both empty by default.
 */
package ralnodor.zaltevio.stickersforwhatsapp.data.repository.firebaseJsonData

import java.io.Serializable

data class PackSticker(var image_file: String = "", var emojis: List<String> = listOf()) :
    Serializable
