/*
 * Wraps a nullable sticker list, empty by default, in a Serializable holder.
 */
package ralnodor.zaltevio.stickersforwhatsapp.data.repository.firebaseJsonData

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class JsonEmojiResponce(var stickers: List<Sticker>? = listOf()) : Serializable
