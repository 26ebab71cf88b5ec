/*
 * Gson target for the remote configuration: two feature flags plus one RemoteAdValuesMetaData per
 * ad placement. Every parameter has a default, so Kotlin emits a no-arg constructor and absent
 * keys keep their defaults: flags on, placements shown at priority 0.
 */
package com.zaltevio.stickersforwhatsapp.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * JSON keys come only from SerializedName, so renaming a property is harmless but changing an
 * annotation string stops that value from being read.
 */
@Keep
data class RemoteAdValues(

    @SerializedName("FCM_Notification_Enable")
    val fCM_Notification_Enable: Boolean = true,

    @SerializedName("Likes_Counter_Enable")
    val likesCounterEnable: Boolean = true,

    @SerializedName("Sticker_Detail_NativeAd")
    val Sticker_Detail_NativeAd: RemoteAdValuesMetaData = RemoteAdValuesMetaData(),

    @SerializedName("Category_PackList_NativeAd")
    val Category_PackList_NativeAd: RemoteAdValuesMetaData = RemoteAdValuesMetaData(),

    @SerializedName("Home_NativeAd")
    val Home_NativeAd: RemoteAdValuesMetaData = RemoteAdValuesMetaData(),

    @SerializedName("ListNativeAd")
    val listNativeAd: RemoteAdValuesMetaData = RemoteAdValuesMetaData(),

    @SerializedName("Splash_Close_Interstitial")
    val splash_Close_Interstitial: RemoteAdValuesMetaData = RemoteAdValuesMetaData(),

    @SerializedName("Add_To_WA_Interstitial")
    val addToWhatsApp: RemoteAdValuesMetaData = RemoteAdValuesMetaData(),

    @SerializedName("Create_Sticker_Int")
    val creatStickerInt: RemoteAdValuesMetaData = RemoteAdValuesMetaData(),

    )
