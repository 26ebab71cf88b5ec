/*
 * Loads a sticker pack that was already downloaded into the app's internal storage and shows it on
 * the pack detail screen. The invoke operator lists and sorts the pack folder's sticker files and
 * copies a tray icon made from the first one. It then builds a StickerPack from the remaining
 * files, registers it in StickerBook, saves the book as JSON and assigns it to activity.pack. The
 * file work runs on the caller's thread, and the preview, size panel, adapter transition and add
 * button are then updated in a coroutine on Dispatchers.Main. Any exception is logged, the
 * progress views are hidden and a toast is posted on the main thread.
 */
package app.packdetail

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import globals.AppGlobals
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity
import com.zaltevio.stickersforwhatsapp.wsapputils.DataArchiver
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack
import java.io.File
import java.io.FileInputStream
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger
import packs.PackInfo
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.WhitelistCheck
import ralnodor.zaltevio.stickersforwhatsapp.R

object DownloadedPackInitializer {

    /**
     * identifier must be non-empty, and isAnimated must be non-null, because the !! on it throws
     * and sends control to the outer catch; sizeText and downloadCount are only copied onto the
     * pack.
     */
    operator fun invoke(activity: PackDetailActivity,
                        scope: CoroutineScope,
                        sizeText: String?,
                        downloadCount: Long?,
                        displayName: String?,
                        isAnimated: Boolean?,
                        identifier: String?,
                        ) {
        try {
            // This toast runs on the calling thread, unlike the failure toast in the catch block,
            // which is posted to Dispatchers.Main.
            if (identifier.isNullOrEmpty()) {
                Toast.makeText(activity, "Pack was not downloaded correctly", Toast.LENGTH_SHORT).show()
            }
            else{
                // The folder name swaps spaces for hyphens, so "cute cats 4" reads from
                // DownloadedStickers/cute-cats-4.
                val nameSelected: String =
                    identifier.replace(" ", "-")

                val folderPath1 =
                    activity.filesDir.toString() + "/DownloadedStickers/" + nameSelected

                // Only files accepted by StickerFileFilter are listed; listFiles returns null when
                // the folder does not exist.
                val fn1 =
                    File(folderPath1).listFiles(
                        StickerFileFilter.instance
                    )
                val fileJson = File( folderPath1+"/file.json")
                var packJson: String? = null
                // When file.json is absent, packJson stays null and parsing is still attempted.
                if (fileJson.exists()) {
                    val fis = FileInputStream(fileJson)
                    packJson = activity.readFileText(fileJson.path)
                }
                // The parsed PackInfo is not kept; a parse failure is only logged and loading
                // continues.
                try {
                    Gson().fromJson(
                        packJson,
                        PackInfo::class.java
                    )
                } catch (e: java.lang.Exception) {
                    Log.d("TAG", "ExceptionIs: " + e.message)
                }
                Log.d("TAG", "initDownlaodedPackThird : ")
                // After this ordering, fn1[0] is the file passed to saveTrayIcon below.
                Arrays.sort(
                    fn1, StickerFileComparator(activity)
                )
                // The tray icon path uses the identifier unchanged, without the space-to-hyphen
                // swap applied to the sticker folder.
                val folderPath =
                    activity.filesDir.toString() + "/DownloadedStickers/" + identifier
                val fileTrayIcon = File(folderPath, "my_tray_icon.webp")
                // fn1[0] is read before the isNotEmpty check, so a missing folder (listFiles
                // returns null) or an empty one throws here and the whole load is abandoned by
                // the outer catch, which logs it and shows a message.
                activity.copyAndScanFile(
                    activity, activity.saveTrayIcon(activity, fn1[0]),
                    fileTrayIcon
                )
                Log.d("TAG", "initDownlaodedPackFour : ")
                // substringAfter takes text after the first hyphen, so "pets-12" gives "12", and
                // an identifier with no hyphen is returned whole.
                var id = identifier.substringAfter("-")
                val pack1 = StickerPack(
                    identifier, id, displayName,
                    Uri.fromFile(fileTrayIcon), "1", false, "", "", "", "", isAnimated!!
                )
                Logger.log("LisBfore")
                // The second sort orders files by the number parsePackNumber reads from each name,
                // so stickers are added as 1, 2, 10 rather than in the earlier order.
                Arrays.sort(
                    fn1, object : Comparator<File> {
                        override fun compare(o1: File, o2: File): Int {
                            return activity.parsePackNumber(
                                o1.name
                            ) - activity.parsePackNumber(o2.name)
                        }
                    })
                if (fn1.isNotEmpty()) {
                    for (ss in fn1.indices) {
                        Log.d("TAG", "processStickerPackCalledCheck: 3")
                        // The tray icon file is skipped by a case-sensitive path match, so it
                        // never becomes a sticker.
                        if (!fn1[ss].path.contains(
                                "my_tray_icon",
                                false
                            )
                        ) {
                            pack1.setIsWhitelisted(WhitelistCheck.isWhitelisted(activity, identifier))
                            pack1.totalSize = sizeText
                            // A null downloadCount is stored as the text "null", since Kotlin's
                            // toString on a nullable value does that.
                            pack1.totalDownloads = downloadCount.toString()
                            Logger.log("ListStickersMediastore $downloadCount")


                            pack1.androidPlayStoreLink =
                                "https://play.google.com/store/apps/details?id=" + activity.packageName
                            pack1.addSticker(Uri.fromFile(fn1[ss]), activity, null)
                        }
                    }
                }
                // The pack is registered before the book is written, so the saved JSON includes
                // it.
                StickerBook.addStickerPackExisting(pack1)
                DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), activity)
                Logger.log("Uri.fromFile(trayImage)" + fileTrayIcon.exists())
                activity.pack = pack1
                // Show the loaded pack on the main thread
                scope.launch(Dispatchers.Main) {
                    // The preview uses the first sticker's uri when set and falls back to its
                    // imageFileName; the load throws when the pack has no stickers.
                    Glide
                        .with(activity)
                        .let { if (pack1.stickers[0].uri != null) it.load(pack1.stickers[0].uri) else it.load(pack1.stickers[0].imageFileName) }
                        .placeholder(R.drawable.ic_sticker_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(activity.binding?.imageView11!!)

                    activity.showWithSlide(activity.binding?.mSizeOfPack!!)
                    // The progress views are hidden only after the preview and size panel are set
                    // up.
                    activity.binding?.tvProgress?.visibility = View.GONE
                    activity
                        .binding?.progressView?.visibility = View.GONE
                    activity
                        .stickerAdapter
                        .setupTransition(
                            activity,
                            pack1.stickers as ArrayList<Sticker>,
                            activity
                                .binding?.constraintLayout10!!,
                            activity
                                .binding?.constraintLayout3!!,
                            pack1
                                .name,
                            pack1
                                .publisher,
                            activity,
                            activity
                                .binding?.stickerDetailsExpandedSticker
                        )

                    // Whitelist status is queried again here to pick the button label: added, or
                    // add with the rounded button background.
                    if (WhitelistCheck.isWhitelisted(
                            activity,
                            identifier
                        )
                    ) {
                        activity.binding?.mAddToWhatsapp?.text=activity.getString(
                            R.string.txt_added
                        )
                    } else {
                        activity.binding?.mAddToWhatsapp?.text=activity.getString(
                            R.string.add_to_whatsapp
                        )
                        activity.binding?.mAddToWhatsappContainer?.background=activity
                            .getDrawable(
                                R.drawable.btn_shape_rounded_addtowts
                            )

                        // The interstitial is requested only when the view model flag asks for it
                        // and AppGlobals holds no interstitial yet.
                        if (activity.viewModel.addToWhatsAppAd.toShow && AppGlobals.interstitialAd == null) {
                            activity.showInterstitialAd(activity.
                            getString(
                                R.string.Admob_Add_To_WA_Interstial_Id))
                        }
                    }
                    // The add button container slides in on both branches.
                    activity.showWithSlide(activity.binding?.mAddToWhatsappContainer!!)
                }
            }
        }
        catch (ignored: java.lang.Exception) {
            // This catch covers every step above, including a missing or empty folder, a null
            // isAnimated and the tray icon copy.
            Log.e("TAG", "Downloaded pack load failed", ignored)
            scope.launch(Dispatchers.Main) {
                activity.binding?.tvProgress?.visibility = View.GONE
                activity.binding?.progressView?.visibility = View.GONE
                Toast.makeText(activity, "Pack was not downloaded correctly", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
