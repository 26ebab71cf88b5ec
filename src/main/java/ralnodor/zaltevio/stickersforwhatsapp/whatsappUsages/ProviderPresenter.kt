/*
 * Passes sticker-pack, ad-id, premium and preference requests straight through to a
 * DataRepository, returning results unchanged. The sticker calls go to its stickerBook. The app
 * and banner ad ids come from its resourceProvider's strings, and the interstitial id comes from
 * the repository itself.
 */
package ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages

import a.a.a.e.DataRepository
import b.a.g.a_2
import ralnodor.zaltevio.stickersforwhatsapp.R

class ProviderPresenter : a_2 {

    /**
     * Set once in the constructor, but declared var, so it can be replaced later.
     */
    var dataRepo : DataRepository

    constructor(dataRepo : DataRepository){
        this.dataRepo = dataRepo
    }

    fun getAllStickerPack() : ArrayList<StickerPack>{
       return dataRepo.getAllStickerPacks()
    }

    fun getStickerPackByType(string: String) : ArrayList<StickerPack>{
        // The type string is passed on unchanged; filtering happens in stickerBook.
        val stickerPackData = dataRepo.stickerBook.getStickerPackByType(string)
        return stickerPackData
    }

    fun makeAllStickerPremium(){
        dataRepo.stickerBook.makeAllStickerPackPremium()
    }

    fun getAppAddmodeId(): String {
        return dataRepo.resourceProvider.getString(R.string.admob_app_id)
    }

    fun getInterstitiaAddmodeId(): String {
        return dataRepo.getInterstitialAdId()
    }

    fun getBannerAdmodeId(): String {
        return dataRepo.resourceProvider.getString(R.string.banner_home_footer)
    }

    fun isPremium(string: String): Boolean {
        return dataRepo.isPremium(string)
    }

    /**
     * Writes straight to the repository's preferences under the given key.
     */
    fun putBoolean(string: String, value: Boolean) {
        dataRepo.preferences.putBoolean(string, value)
    }
}
