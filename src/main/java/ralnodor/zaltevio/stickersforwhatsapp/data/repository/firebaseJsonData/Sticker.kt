/*
 * Pairs an image file with its emojis; both fields are nullable.
 */
package ralnodor.zaltevio.stickersforwhatsapp.data.repository.firebaseJsonData

import java.io.Serializable

data class Sticker(

    var image_file: String? = "",

    var emojis: List<String>? = listOf()
) : Serializable
