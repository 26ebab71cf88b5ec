/*
 * Holds name, picture and URL strings for two ads, all nullable and defaulting to empty; @Keep
 * stops code shrinking from stripping them.
 */
package ralnodor.zaltevio.stickersforwhatsapp.data.repository.firebaseJsonData

import androidx.annotation.Keep

@Keep
data class OwnAdModel(
    var first_ad_name: String? = "",
    var first_ad_pic: String? = "",
    var first_ad_url: String? = "",

    var second_ad_name: String? = "",
    var second_ad_pic: String? = "",
    var second_ad_url: String? = ""
)
