/*
 * Top-level holder for the list of category packs; @Keep marks the class to be kept when the build
 * shrinks code.
 */
package ralnodor.zaltevio.stickersforwhatsapp.data.repository.firebaseJsonData

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class StickersResponse(

    var simple_category_packs: List<SimpleCategoryPack>? = listOf()

) : Serializable
