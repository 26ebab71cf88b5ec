/*
 * Carries one ad's button text, image, click URL, title, short and long descriptions and icon URI,
 * all non-null strings that default to empty.
 */
package ralnodor.zaltevio.stickersforwhatsapp.data.repository.firebaseJsonData

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class OwnAdResponceModel(
    var btn_text: String = "",
    var image_url: String = "",
    var imagr_click_url: String = "",
    var title: String = "",
    var short_descriptor: String = "",
    var long_descriptor: String = "",
    var icon_uri: String = ""
) : Serializable
