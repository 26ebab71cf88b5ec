/*
 * Builds an animated sticker pack from a downloaded folder and shows it on the pack detail screen.
 * It rejects a missing id, lists the pack folder through StickerFileFilter and reads the optional
 * file.json into PackInfo. It saves the first file, in StickerFileComparator order, as the tray
 * icon, then re-sorts by pack number and adds each other file as a sticker. The pack is registered
 * in StickerBook, the book is written through DataArchiver and the pack is set on the activity
 * before a Main coroutine fills the preview, sticker list and add button.
 */
package app.packdetail

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity
import com.zaltevio.stickersforwhatsapp.wsapputils.DataArchiver
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack
import globals.AppGlobals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger
import packs.PackInfo
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.WhitelistCheck
import ralnodor.zaltevio.stickersforwhatsapp.R
import java.io.File
import java.util.Arrays

fun animatedPackInit(
    coroutineScope: CoroutineScope,
    packId: String?,
    packDetailActivity: PackDetailActivity,
    isAnimatedPack: Boolean,
    currentPublisher: String?,
    totalSize: String,
    totalDownloads: Long
) {
    try {
        // A null or empty id has no folder to read, so the user gets a toast and nothing is built.
        if (packId.isNullOrEmpty()) {
            Toast.makeText(
                packDetailActivity,
                "Pack was not downloaded correctly",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val animatedPackPath =
            "${packDetailActivity.filesDir}/DownloadedStickers/AnimatedStickersPacks/$packId"
        val gifFolder = File(animatedPackPath)
        // Only files accepted by StickerFileFilter are listed; the tray icon written below lives
        // in this same folder.
        val files: Array<File> = gifFolder.listFiles(StickerFileFilter.instance)

        var fileInfo: PackInfo? = null
        val packInfo = File("$animatedPackPath/file.json")
        // file.json is optional; without it the content stays null when it is parsed below.
        val content = if (packInfo.exists()) {
            packDetailActivity.readFileText(packInfo.path)
        } else {
            null
        }
        // A malformed file.json is logged and leaves fileInfo null, and pack setup goes on.
        try {
            fileInfo = Gson().fromJson(content, PackInfo::class.java)
        } catch (e: Exception) {
            Log.d("TAG", "ExceptionIs: ${e.message}")
        }

        // This order decides which file becomes the tray icon; the stickers are re-ordered by
        // number further down.
        Arrays.sort(files, StickerFileComparator(packDetailActivity))

        // The first file of the sorted folder becomes the tray icon.
        val trayFileDestination = File(
            "${packDetailActivity.filesDir}/DownloadedStickers/AnimatedStickersPacks/$packId",
            "my_tray_icon.webp"
        )
        // An empty folder makes files[0] throw, which the outer catch only logs.
        val trayImage = packDetailActivity.saveTrayIcon(packDetailActivity, files[0])
        packDetailActivity.copyAndScanFile(packDetailActivity, trayImage, trayFileDestination)

        // The name is the part of the id before the first dash, e.g. "cats-42" gives "cats"; an id
        // with no dash is used whole.
        val finalCheckedPack = StickerPack(
            packId,
            packId?.substringBefore("-"),
            currentPublisher,
            Uri.fromFile(trayFileDestination),
            "1",
            false,
            "",
            "",
            "",
            "",
            isAnimatedPack
        )

        Logger.log("LisBfore")
        // The comparator subtracts the parsed numbers, so a name parsing to 3 sorts ahead of one
        // parsing to 10, unlike text order.
        Arrays.sort(files) { first, second ->
            packDetailActivity.parsePackNumber(first.name) -
                packDetailActivity.parsePackNumber(second.name)
        }
        for (nmb in files.indices) {
            Log.d("TAG", "processStickerPackCalledCheck: 2")
            val fileName = files[nmb].path

            // The tray icon file is skipped so it is not added as a sticker.
            if (!fileName.contains("my_tray_icon")) {
                finalCheckedPack.isWhitelisted = WhitelistCheck.isWhitelisted(packDetailActivity, packId)
                finalCheckedPack.totalSize = totalSize
                finalCheckedPack.totalDownloads = totalDownloads.toString()
                Logger.log("ListStickersMediastore $totalDownloads")

                finalCheckedPack.androidPlayStoreLink = "https://play.google.com/store/apps/details?id=" + packDetailActivity.packageName
                finalCheckedPack.addSticker(Uri.fromFile(files[nmb]), packDetailActivity, null)
            }
        }
        // Registering first makes the written sticker book JSON include this pack.
        StickerBook.addStickerPackExisting(finalCheckedPack)
        DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), packDetailActivity)
        Logger.log("Uri.fromFile(trayImage)" + trayFileDestination.exists())
        packDetailActivity.pack = finalCheckedPack
        // View and Glide work needs the main thread, so the UI update is launched on
        // Dispatchers.Main after the file work.
        coroutineScope.launch(Dispatchers.Main) {
            // The preview uses the first sticker's uri and falls back to its imageFileName when
            // the uri is null.
            if (finalCheckedPack.stickers[0].uri != null)
                Glide.with(packDetailActivity).load(finalCheckedPack.stickers[0].uri)
                    .placeholder(R.drawable.ic_sticker_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(packDetailActivity.binding!!.imageView11)
            else
                Glide.with(packDetailActivity).load(finalCheckedPack.stickers[0].imageFileName)
                    .placeholder(R.drawable.ic_sticker_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(packDetailActivity.binding!!.imageView11)

            packDetailActivity.showWithSlide(packDetailActivity.binding!!.mSizeOfPack)
            packDetailActivity.binding?.tvProgress?.visibility = View.GONE
            packDetailActivity.binding?.progressView?.visibility = View.GONE


            packDetailActivity.stickerAdapter.setupTransition(
                packDetailActivity,
                finalCheckedPack.stickers as ArrayList<Sticker>,
                packDetailActivity.binding!!.constraintLayout10,
                packDetailActivity.binding!!.constraintLayout3,
                finalCheckedPack.name,
                finalCheckedPack.publisher,
                packDetailActivity,
                packDetailActivity.binding?.stickerDetailsExpandedSticker
            )

            // The whitelist result picks the button label; only a pack that is not whitelisted
            // gets the add background and may request the ad.
            if (WhitelistCheck.isWhitelisted(packDetailActivity, packId)) {
                packDetailActivity.binding?.mAddToWhatsapp?.setText(packDetailActivity.getString(R.string.txt_added))
            } else {
                packDetailActivity.binding?.mAddToWhatsapp?.setText(
                    packDetailActivity.getString(
                        R.string.add_to_whatsapp
                    )
                )
                packDetailActivity.binding?.mAddToWhatsappContainer?.background =
                    packDetailActivity.getDrawable(R.drawable.btn_shape_rounded_addtowts)
                // The interstitial is requested only when the view model flag asks for it and
                // AppGlobals holds no ad.
                if (packDetailActivity.viewModel.addToWhatsAppAd.toShow && AppGlobals.interstitialAd == null) {
                    packDetailActivity.showInterstitialAd(packDetailActivity.getString(R.string.Admob_Add_To_WA_Interstial_Id))
                }
            }

            packDetailActivity.showWithSlide(packDetailActivity.binding!!.mAddToWhatsappContainer)
        }
    } catch (e: Exception) {
        Log.d("TAG", "initAnimatedAssetsPackException: ${e.message}")
    }
}
