/*
 * Builds a sticker pack from files already stored in the app's files directory under the given
 * pack name, registers it in the shared sticker book and fills the detail screen from it.
 * initialize lists the pack folder and makes the first file, after sorting with
 * ActivityFileComparator, the tray icon. It then re-sorts by each file's parsed number and adds
 * the files as stickers. The pack goes into StickerBook, the whole book is written through
 * DataArchiver, and activity.pack is set before view work is launched on the main dispatcher.
 * Exceptions thrown before that launch are caught and only logged, so no view update happens.
 */
package app.packdetail

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import globals.AppGlobals
import app.logging.Logger
import packs.PackInfo
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.WhitelistCheck
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity
import com.zaltevio.stickersforwhatsapp.wsapputils.DataArchiver
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Arrays
import ralnodor.zaltevio.stickersforwhatsapp.R

class OfflinePackInitializer(
    private val packName: String?,
    private val activity: PackDetailActivity,
    private val isWhitelisted: Boolean,
    private val publisher: String?,
    private val totalSize: String,
    private val totalDownloads: Long
) {
    fun initialize(scope: CoroutineScope) {
        try {
            // A null or empty name shows a toast and returns before any file or StickerBook
            // access.
            if (packName == null || packName.isEmpty()) {
                Toast.makeText(activity, "Pack was not downloaded correctly", Toast.LENGTH_SHORT).show()
                return
            }

            val filesDir: String = activity.filesDir.toString()
            val path = "$filesDir/DownloadedStickers/OfflineStickersPacks/$packName"
            val d = File(path)
            // The filter drops files ending in .json, so the metadata file.json never becomes a
            // sticker.
            val files: Array<File> = d.listFiles { file ->
                !file.name.endsWith(".json")
            }
            val file = File("$path/file.json")

            var content: String? = null
            // When file.json is absent, content stays null.
            if (file.exists()) {
                val filePath: String = file.path
                content = activity.readFileText(filePath)
            }

            var infoo: PackInfo?
            try {
                val gson = Gson()
                // A parse failure is logged and does not stop the method.
                infoo = gson.fromJson(content, PackInfo::class.java)
            } catch (e: Exception) {
                Log.d("TAG", "ExceptionIs: " + e.message)
            }

            // This ordering only decides which file sits at index 0 and becomes the tray icon
            // source.
            Arrays.sort(files, ActivityFileComparator(activity))

            val initOfflineAssetsPackPath: String = (activity.filesDir.toString() + "/DownloadedStickers/OfflineStickersPacks/"
                    + packName)
            Log.d("TAG", "initOfflineAssetsPackPath: $initOfflineAssetsPackPath")
            val trayImage = File(initOfflineAssetsPackPath, "my_tray_icon.webp")
            // The image made from the first file is copied into my_tray_icon.webp inside the pack
            // folder, and the pack's tray Uri points at that file.
            val trayImageFile = activity.saveTrayIcon(activity, files!![0])
            activity.copyAndScanFile(activity, trayImageFile, trayImage)
            // The folder name is the identifier, and the display name is the part before the first
            // dash: "cats-12" gives "cats". A name without a dash is used whole.
            val pack = StickerPack(
                packName,
                if (packName != null) packName.substringBefore(
                    "-"
                ) else null,
                publisher,
                Uri.fromFile(trayImage),
                "1",
                false,
                "",
                "",
                "",
                "",
                isWhitelisted
            )

            Logger.log("LisBfore")
            // Stickers are ordered by ascending parsed number: files parsing to 3 and 10 give 3 -
            // 10 = -7, so 3 comes first.
            Arrays.sort(files, object : Comparator<File> {
                override fun compare(o1: File, o2: File): Int {
                    val x: Int = activity.parsePackNumber(
                        o1.name
                    )
                    val y: Int = activity.parsePackNumber(
                        o2.name
                    )
                    return x - y
                }
            })

            if (files.size != 0) {
                for (j in files.indices) {
                    Logger.log("processStickerPackCalledCheck: " + "1")
                    // Paths containing my_tray_icon are skipped. The pack-level setters get the
                    // same values on every pass, so only addSticker adds per-file data.
                    if (!files[j].path.contains("my_tray_icon", false)) {
                        pack.setIsWhitelisted(WhitelistCheck.isWhitelisted(activity, packName))
                        pack.setTotalSize(totalSize)
                        pack.setTotalDownloads(java.lang.Long.toString(totalDownloads))
                        Logger.log("ListStickersMediastore " + totalDownloads)
                        pack.setAndroidPlayStoreLink("https://play.google.com/store/apps/details?id=" + activity.packageName)
                        pack.addSticker(Uri.fromFile(files[j]), activity, null)
                    }
                }
            }

            // The pack is registered first, so the written JSON includes it.
            StickerBook.addStickerPackExisting(pack)
            DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), activity)

            Logger.log("Uri.fromFile(trayImage)" + trayImage.exists())
            activity.pack = pack
            // View and Glide calls run on the main dispatcher, after the pack has been stored.
            scope.launch(Dispatchers.Main) {
                // Only the first sticker drives the preview: its Uri is used when present,
                // otherwise its image file name.
                var requestBuilder = if (
                    pack.getStickers().get(0).getUri() != null
                ) {
                    Glide.with(activity)
                        .load(pack.getStickers().get(0).getUri())
                } else {
                    Glide.with(activity)
                        .load(pack.getStickers().get(0).getImageFileName())
                }
                requestBuilder
                    .error(R.drawable.ic_sticker_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

                    .into(activity.binding?.imageView11!!)

                activity.showWithSlide(activity.binding?.mSizeOfPack!!)

                // Both progress views are hidden only here, once the pack is built.
                activity.binding?.tvProgress?.visibility = View.GONE
                activity.binding?.progressView?.visibility = View.GONE

                activity.stickerAdapter.setupTransition(
                    activity, pack.getStickers() as ArrayList<Sticker>,
                    activity.binding?.constraintLayout10!!, activity.binding?.constraintLayout3!!,
                    pack.getName(),
                    pack.getPublisher(), activity, activity.binding?.stickerDetailsExpandedSticker
                )


                // For a whitelisted pack the button only shows the added label. Otherwise it gets
                // the add text and rounded background, and an interstitial may be requested.
                if (WhitelistCheck.isWhitelisted(activity, packName)) {
                    activity.binding?.mAddToWhatsapp?.setText(
                        activity
                            .getString(R.string.txt_added)
                    )
                } else {
                    activity.binding?.mAddToWhatsapp
                        ?.text = activity.getString(R.string.add_to_whatsapp)
                    activity.binding?.mAddToWhatsappContainer
                        ?.background = activity
                        .getDrawable(R.drawable.btn_shape_rounded_addtowts)
                    // An ad is requested only when the view model flag allows it and AppGlobals
                    // holds no interstitial yet.
                    if (activity.viewModel.addToWhatsAppAd.toShow &&
                        AppGlobals.interstitialAd == null
                    ) {
                        val unit_id: String =
                            activity.getString(R.string.Admob_Add_To_WA_Interstial_Id)
                        activity.showInterstitialAd(
                            unit_id
                        )
                    }
                }
                // The button container slides in on both branches.
                activity.showWithSlide(activity.binding?.mAddToWhatsappContainer!!)
            }
        } catch (e: Exception) {
            Log.d("TAG", "initAnimatedAssetsPackException: " + e.message)
        }
    }
}
