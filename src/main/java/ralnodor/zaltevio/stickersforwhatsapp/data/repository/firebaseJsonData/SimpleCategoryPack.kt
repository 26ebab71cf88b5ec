/*
 * Groups a category's banner, name, icon and new flag with its list of Packs; every field has a
 * default, so an empty instance needs no arguments.
 */
package ralnodor.zaltevio.stickersforwhatsapp.data.repository.firebaseJsonData

import java.io.Serializable
import java.util.ArrayList

data class SimpleCategoryPack(

    var banner_url: String = "",

    var category_name: String = "",

    var cat_icon: String = "",

    var featured_name: String = "",

    var check_new: Boolean = false,

    var packs_list: ArrayList<Packs> = arrayListOf()

) : Serializable
