/*
 * Per-placement ad setting from remote JSON; missing keys default to shown, priority 0.
 */
package com.zaltevio.stickersforwhatsapp.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteAdValuesMetaData(
    @SerializedName("toShow")
    val toShow: Boolean = true,

    @SerializedName("priority")
    val priority: Int = 0,
)
