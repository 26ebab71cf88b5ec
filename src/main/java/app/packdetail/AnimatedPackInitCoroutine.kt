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
import common.CoroutineScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import legacy.formatName
import logging.Logger
import packs.PackInfo
import packs.PackWhitelist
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
        // listFiles returns null when the folder is missing, and the cast to a non-null array then
        // throws into the outer catch, which only logs it.
        val files: Array<File> = gifFolder.listFiles(stickerFileFilter)

        var fileInfo: PackInfo? = null
        val packInfo = File("$animatedPackPath/file.json")
        val content = if (packInfo.exists()) {
            PackDetailActivity.readFileText(packDetailActivity, packInfo.path)
        } else {
            null
        }
        try {
            fileInfo = Gson().fromJson(content, PackInfo::class.java)
        } catch (e: Exception) {
            Log.d("TAG", "ExceptionIs: ${e.message}")
        }

        Arrays.sort(files, StickerFileComparator(packDetailActivity))

        // The first file of the sorted folder becomes the tray icon.
        val trayFileDestination = File(
            "${packDetailActivity.filesDir}/DownloadedStickers/AnimatedStickersPacks/$packId",
            "my_tray_icon.webp"
        )
        // An empty folder makes files[0] throw; the outer catch only logs it, so no pack is built
        // and the loading views stay visible.
        val trayImage = PackDetailActivity.saveTrayIcon(packDetailActivity, packDetailActivity, files[0])
        PackDetailActivity.copyAndScanFile(packDetailActivity, packDetailActivity, trayImage, trayFileDestination)

        val finalCheckedPack = StickerPack(
            packId,
            packId?.formatName("-"),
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
        // This second sort replaces the earlier order, so the tray icon comes from the first file
        // under StickerFileComparator while stickers are added by parsed pack number. Subtracting
        // the two numbers can overflow if they lie far apart.
        Arrays.sort(files) { first, second ->
            PackDetailActivity.parsePackNumber(packDetailActivity, first.name) -
                PackDetailActivity.parsePackNumber(packDetailActivity, second.name)
        }
        for (nmb in files.indices) {
            Log.d("TAG", "processStickerPackCalledCheck: 2")
            val fileName = files[nmb].path

            // The tray copy written into this folder may already be in the listing, so any path
            // containing that name is not added as a sticker.
            if (!fileName.contains("my_tray_icon")) {
                // These fields hold the same values on every iteration; only addSticker depends on
                // the file.
                finalCheckedPack.isWhitelisted = PackWhitelist.isWhitelisted(packDetailActivity, packId)
                finalCheckedPack.totalSize = totalSize
                finalCheckedPack.totalDownloads = totalDownloads.toString()
                Logger.log("ListStickersMediastore $totalDownloads")

                finalCheckedPack.androidPlayStoreLink = "https://play.google.com/store/apps/details?id=" + packDetailActivity.packageName
                finalCheckedPack.addSticker(Uri.fromFile(files[nmb]), packDetailActivity, null)
            }
        }
        // The pack is registered and the whole sticker book written to disk before the UI job
        // starts, so the stored JSON already includes this pack.
        StickerBook.addStickerPackExisting(finalCheckedPack)
        DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), packDetailActivity)
        Logger.log("Uri.fromFile(trayImage)" + trayFileDestination.exists())
        packDetailActivity.pack = finalCheckedPack
        // Work above runs on the caller's thread; view and Glide calls are moved to Main.
        coroutineScope.launch(Dispatchers.Main) {
            // If no file passed the filter and tray check, stickers[0] throws inside this
            // coroutine, outside the surrounding try.
            if (finalCheckedPack.stickers[0].uri != null)
                Glide.with(packDetailActivity).load(finalCheckedPack.stickers[0].uri)
                    .placeholder(R.drawable.ic_sticker_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(packDetailActivity.binding!!.trayImage)
            else
                Glide.with(packDetailActivity).load(finalCheckedPack.stickers[0].imageFileName)
                    .placeholder(R.drawable.ic_sticker_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(packDetailActivity.binding!!.trayImage)

            packDetailActivity.showWithSlide(packDetailActivity.binding!!.titleText)
            packDetailActivity.binding?.loadingView?.visibility = View.GONE
            packDetailActivity.binding?.shimmerView?.visibility = View.GONE


            packDetailActivity.stickerAdapter.setup(
                packDetailActivity,
                finalCheckedPack.stickers as ArrayList<Sticker>,
                packDetailActivity.binding!!.headerLayout,
                packDetailActivity.binding!!.footerLayout,
                finalCheckedPack.name,
                finalCheckedPack.publisher,
                packDetailActivity,
                packDetailActivity.binding?.hintView
            )

            if (PackWhitelist.isWhitelisted(packDetailActivity, packId)) {
                packDetailActivity.binding?.addButtonLabel?.setText(packDetailActivity.getString(R.string.txt_added))
            } else {
                packDetailActivity.binding?.addButtonLabel?.setText(
                    packDetailActivity.getString(
                        R.string.add_to_whatsapp
                    )
                )
                packDetailActivity.binding?.addButtonLayout?.background =
                    packDetailActivity.getDrawable(R.drawable.btn_shape_rounded_addtowts)
                // The interstitial is requested only for packs that are not whitelisted and only
                // when no ad is held in CoroutineScopes.interstitialAd.
                if (packDetailActivity.viewModel.adConfig().toShow && CoroutineScopes.interstitialAd == null) {
                    PackDetailActivity.showInterstitialAd(packDetailActivity, packDetailActivity.getString(R.string.Admob_Add_To_WA_Interstial_Id))
                }
            }

            packDetailActivity.showWithSlide(packDetailActivity.binding!!.addButtonLayout)
        }
    } catch (e: Exception) {
        Log.d("TAG", "initAnimatedAssetsPackException: ${e.message}")
    }
}
