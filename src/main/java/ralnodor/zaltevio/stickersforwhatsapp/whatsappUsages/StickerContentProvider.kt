/*
 * Serves sticker pack data to other apps through an Android content provider. onCreate fills a
 * shared UriMatcher with fixed patterns plus one exact asset path per tray image and sticker known
 * to StickerBook at that moment. query, getType, openFile and openAssetFile then branch on the
 * matched code. Metadata and sticker lists come back as MatrixCursor rows built from StickerBook's
 * packs, images are opened through the content resolver by pack identifier and file name, and
 * shared archives are opened as zip files under the app's files directory. query and openAssetFile
 * call StickerBook.init first whenever StickerBook reports no packs.
 */
package ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages

import android.annotation.TargetApi
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log

import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack

import timber.log.Timber

import java.io.File
import java.io.IOException
import java.util.ArrayList

class StickerContentProvider : ContentProvider() {

    companion object {

        /**
         * onCreate requires this authority to start with the app's package name, and the two URI
         * builders below repeat the same literal, so all three must change together.
         */
        private const val AUTHORITY = "ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider"

        /**
         * These strings serve as cursor column names, URI path segments and the contents asset
         * name; callers read columns by these exact names.
         */
        val ANDROID_APP_DOWNLOAD_LINK_IN_QUERY = "android_play_store_link"
        val CONTENT_FILE_NAME = "contents.json"
        val IOS_APP_DOWNLOAD_LINK_IN_QUERY = "ios_app_download_link"
        val LICENSE_AGREENMENT_WEBSITE = "sticker_pack_license_agreement_website"
        val METADATA = "metadata"
        /**
         * Match codes 1 to 6 are registered in onCreate, but getType and openFile also compare
         * against the raw literals 1, 2, 3 and 6, so renumbering means editing those comparisons
         * too.
         */
        private val METADATA_CODE = 1
        private val METADATA_CODE_FOR_SINGLE_PACK = 2
        val PRIVACY_POLICY_WEBSITE = "sticker_pack_privacy_policy_website"
        val PUBLISHER_EMAIL = "sticker_pack_publisher_email"
        val PUBLISHER_WEBSITE = "sticker_pack_publisher_website"
        val SHARE_PACKAGE = "share_pack"
        val STICKERS = "stickers"
        val STICKERS_ASSET = "stickers_asset"
        private val STICKERS_ASSET_CODE = 4
        private val STICKERS_CODE = 3
        val STICKER_FILE_EMOJI_IN_QUERY = "sticker_emoji"
        val STICKER_FILE_NAME_IN_QUERY = "sticker_file_name"
        val STICKER_PACK_ICON_IN_QUERY = "sticker_pack_icon"
        val STICKER_PACK_IDENTIFIER_IN_QUERY = "sticker_pack_identifier"
        val STICKER_PACK_NAME_IN_QUERY = "sticker_pack_name"
        private val STICKER_PACK_PACKAGE = 6
        val STICKER_PACK_PUBLISHER_IN_QUERY = "sticker_pack_publisher"
        private val STICKER_PACK_TRAY_ICON_CODE = 5

        /**
         * Shared cache that getStickerPackList overwrites on every call and readContentFile
         * replaces after parsing; it stays null until one of them runs.
         */
        var stickerPackList: ArrayList<StickerPack>? = null
        /**
         * These match the OpenableColumns display-name and size column names, which callers read
         * to name a shared file and learn its length.
         */
        private val display_name_and_size = arrayOf("_display_name", "_size")

        // Maps a file mode string to ParcelFileDescriptor mode flags
        private fun parseMode(mode: String): Int {
            // "r" maps to the read-only flag, "w" and "wt" share the final return, the other
            // accepted modes map to fixed flag values, and any other string throws.
            if ("r" == mode) {
                return ParcelFileDescriptor.MODE_READ_ONLY
            }
            if (!("w" == mode) && !("wt" == mode)) {
                if ("wa" == mode) {
                    return 704643072
                }
                if ("rw" == mode) {
                    return 939524096
                }
                if ("rwt" == mode) {
                    return 1006632960
                }
                throw IllegalArgumentException("Invalid mode: $mode")
            }
            return 738197504
        }

        /**
         * Points at the metadata path, which the matcher resolves to METADATA_CODE, the list of
         * all packs.
         */
        var AUTHORITY_URI: Uri = Uri.Builder().scheme("content").authority(
            "ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider"

        ).appendPath(METADATA).build()

        /**
         * Starts empty so unregistered URIs give NO_MATCH; it lives in the companion, so the
         * patterns added in onCreate are shared by every instance.
         */
        private val MATCHER = UriMatcher(UriMatcher.NO_MATCH)


        /**
         * Builds a share_pack URI whose "name" query parameter carries the pack name, which query
         * and openFile read back. For packName "cats" the path is share_pack and name is "cats".
         */
        fun uBilder(packName: String): Uri {
            val crBuilder = Uri.Builder().scheme("content").authority(
                "ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider"

            )
            crBuilder.appendPath(SHARE_PACKAGE).appendQueryParameter("name", packName)
            return crBuilder.build()
        }
    }


    /**
     * Opens the asset at identifier/fileName, so identifier "1" and file "tray.png" give
     * "1/tray.png". An IOException is logged with the package name as tag and the method returns
     * null, since openFd also fails on assets stored compressed.
     */
    private fun fetchFile(uri: Uri, assetManager: AssetManager, fileName: String, identifier: String): AssetFileDescriptor? {
        try {
            return assetManager.openFd("$identifier/$fileName")
        } catch (e: IOException) {
            val packageName = context!!.packageName
            val stringBuilder = StringBuilder()
            stringBuilder.append("IOException when getting asset file, uri:")
            stringBuilder.append(uri)
            Log.e(packageName, stringBuilder.toString(), e)
            return null
        }
    }

    /**
     * Compares the last path segment with each pack identifier, and the first match wins when
     * identifiers repeat. With no match the cursor is returned empty rather than null.
     */
    private fun getCursorForSingleStickerPack(uri: Uri): Cursor {
        val name = uri.lastPathSegment
        for (stickerPack in getStickerPackList()) {
            if (stickerPack != null && name == stickerPack.identifier) {
                return getStickerPackInfo(uri, listOf(stickerPack))
            }
        }
        return getStickerPackInfo(uri, ArrayList())
    }

    /**
     * Expects exactly three segments, the asset prefix, the identifier and the file name. A wrong
     * segment count or an empty part throws, and no matching pack or file gives null. The tray
     * image is checked before the pack's stickers.
     */
    private fun getImageAsset(uri: Uri): AssetFileDescriptor? {
        Log.w("IMAGE ASSET", "ASKING FOR ASSET?")
        val assets = context!!.assets
        val pathSegments = uri.pathSegments
        if (pathSegments.size == 3) {
            val fileName = pathSegments[pathSegments.size - 1]
            val identifier = pathSegments[pathSegments.size - 2]
            if (TextUtils.isEmpty(identifier)) {
                throw IllegalArgumentException("identifier is empty, uri: $uri")
            } else if (!TextUtils.isEmpty(fileName)) {
                for (stickerPack in getStickerPackList()) {
                    if (stickerPack == null || identifier != stickerPack.identifier) {
                        continue
                    }
                    val trayImageFile = stickerPack.trayImageFile
                    if (fileName == trayImageFile) {
                        return fetchFile(uri, assets, trayImageFile, identifier)
                    }
                    for (sticker in stickerPack.stickers) {
                        if (fileName == sticker.imageFileName) {
                            return fetchFile(uri, assets, sticker.imageFileName, identifier)
                        }
                    }
                }
                return null
            } else {
                throw IllegalArgumentException("file name is empty, uri: $uri")
            }
        } else {
            throw IllegalArgumentException("path segments should be 3, uri is: $uri")
        }
    }

    private fun getPackForAllStickerPacks(uri: Uri): Cursor {
        return getStickerPackInfo(uri, StickerBook.getAllStickerPacks())
    }

    /**
     * RowBuilder.add fills columns left to right, so the order of the add calls must follow the
     * column array. Null packs produce no row, and the notification URI lets observers of the
     * queried URI be told of changes.
     */
    private fun getStickerPackInfo(uri: Uri, stickerPackList: List<StickerPack>): Cursor {
        val cursor = MatrixCursor(
            arrayOf(
            STICKER_PACK_IDENTIFIER_IN_QUERY,
            STICKER_PACK_NAME_IN_QUERY,
            STICKER_PACK_PUBLISHER_IN_QUERY,
            STICKER_PACK_ICON_IN_QUERY,
            ANDROID_APP_DOWNLOAD_LINK_IN_QUERY,
            IOS_APP_DOWNLOAD_LINK_IN_QUERY,
            PUBLISHER_EMAIL,
            PUBLISHER_WEBSITE,
            PRIVACY_POLICY_WEBSITE,
            LICENSE_AGREENMENT_WEBSITE)
        )
        for (stickerPack in stickerPackList) {
            if (stickerPack == null) {
                continue

            }
            val newRow = cursor.newRow()
            newRow.add(stickerPack.getIdentifier())
            newRow.add(stickerPack.getName())
            newRow.add(stickerPack.getPublisher())
            newRow.add(stickerPack.getTrayImageFile())
            newRow.add(stickerPack.getAndroidPlayStoreLink())

        }
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    /**
     * Each sticker of every pack whose identifier equals the last path segment becomes one row.
     * Emojis are joined with commas, so ["😀","🎉"] becomes "😀,🎉". With no matching pack the cursor
     * is empty.
     */
    private fun getStickersForAStickerPack(uri: Uri): Cursor {
        val name = uri.lastPathSegment
        val cursor = MatrixCursor(arrayOf(STICKER_FILE_NAME_IN_QUERY, STICKER_FILE_EMOJI_IN_QUERY))
        for (stickerPack in getStickerPackList()) {
            if (stickerPack != null && name == stickerPack.identifier) {
                for (sticker in stickerPack.stickers) {
                    cursor.addRow(arrayOf(sticker.imageFileName, TextUtils.join(",", sticker.emojis)))
                }
            }
        }
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    /**
     * Returns a single row of display name and size for the pack's zip at filesDir/name/name.zip.
     * File.length gives 0 when that file does not exist, and a null name throws before any row is
     * built.
     */
    private fun getZipPackage(packName: String?): Cursor {
        val matrixCursor = MatrixCursor(display_name_and_size)
        Timber.d("4564564563")
        val baseDir = context!!.filesDir
        val file = File(File(baseDir, packName), packName!! + ".zip")
        // The canonical path must lie inside filesDir. For example, ".." resolves outside it and
        // is rejected before anything is reported.
        if (!file.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
            throw IllegalArgumentException("Invalid pack name: $packName")
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append("9999999997:")
        stringBuilder.append(file.absolutePath)
        Timber.d(stringBuilder.toString())
        val newRow = matrixCursor.newRow()
        newRow.add("$packName.zip")
        newRow.add(file.length())
        return matrixCursor
    }

    /**
     * Synchronized so that two parses cannot replace the shared cache at the same time. The use
     * block closes the asset stream, and I/O or parser state errors are rethrown as
     * RuntimeException with the file name in the message.
     */
    @Synchronized
    private fun readContentFile(context: Context) {
        try {
            context.assets.open(CONTENT_FILE_NAME).use { contentsInputStream ->
                stickerPackList =
                        ContentFileParser.parseStickerPacks(contentsInputStream) as ArrayList<StickerPack>
            }
        } catch (e: IOException) {
            throw RuntimeException("$CONTENT_FILE_NAME file has some issues: ${e.message}", e)
        } catch (e2: IllegalStateException) {
            throw RuntimeException("$CONTENT_FILE_NAME file has some issues: ${e2.message}", e2)
        }

    }

    /**
     * The provider accepts no deletes, so this always throws.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("Not supported")
    }

    /**
     * Refreshes the shared cache from StickerBook on every call, so the result always reflects
     * StickerBook's current packs.
     */
    fun getStickerPackList(): List<StickerPack> {
        stickerPackList = StickerBook.getAllStickerPacks()
        return stickerPackList!!
    }

    /**
     * The two metadata codes differ only in their dir or item prefix. For example, METADATA_CODE
     * yields "vnd.android.cursor.dir/vnd." followed by the authority and ".metadata". Image codes
     * return webp or png, the archive returns a custom type and anything else throws.
     */
    override fun getType(uri: Uri): String? {
        val match = MATCHER.match(uri)
        Timber.d("456456456uri$uri")
        if (match == 1) {
            val stringBuilder = StringBuilder()
            stringBuilder.append("vnd.android.cursor.dir/vnd.")
            stringBuilder.append(AUTHORITY)
            stringBuilder.append(".")
            stringBuilder.append(METADATA)
            return stringBuilder.toString()
        } else if (match == 2) {
            val stringBuilder2 = StringBuilder()
            stringBuilder2.append("vnd.android.cursor.item/vnd.")
            stringBuilder2.append(AUTHORITY)
            stringBuilder2.append(".")
            stringBuilder2.append(METADATA)
            return stringBuilder2.toString()
        } else if (match == 3) {
            val stringBuilder3 = StringBuilder()
            stringBuilder3.append("vnd.android.cursor.dir/vnd.")
            stringBuilder3.append(AUTHORITY)
            stringBuilder3.append(".")
            stringBuilder3.append(STICKERS)
            return stringBuilder3.toString()
        } else if (match == STICKERS_ASSET_CODE) {
            return "image/webp"
        } else {
            if (match == STICKER_PACK_TRAY_ICON_CODE) {
                return "image/png"
            }
            if (match == STICKER_PACK_PACKAGE) {
                return "application/vnd.example.dell.co-stickers-archive"
            }
            throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    /**
     * Inserts are not supported, and every path through this method ends in an exception.
     */
    override fun insert(uri: Uri, contentValues: ContentValues?): Uri? {
        var stickerPack: StickerPack? = contentValues!!.get("") as StickerPack
        throw UnsupportedOperationException("Not supported")
    }

    /**
     * Returning true reports successful creation. The authority check makes a mismatched authority
     * fail at startup instead of at query time.
     */
    @TargetApi(19)
    override fun onCreate(): Boolean {
        val authority: String = AUTHORITY
        if (!authority.startsWith(context!!.packageName)) {
            val message = "your authority (" + authority +
                    ") for the content provider should start with your package name: " +
                    context!!.packageName
            throw IllegalStateException(message)
        }
        //the call to get the metadata for the sticker packs.
        MATCHER.addURI(authority, METADATA, METADATA_CODE)
        // the call to get the metadata for single sticker pack. * represent the identifier
        MATCHER.addURI(authority, METADATA + "/*", METADATA_CODE_FOR_SINGLE_PACK)

        //the call to get the stickers in a sticker pack, the * represent the identifier.
        MATCHER.addURI(authority, STICKERS + "/*", STICKERS_CODE)

        // the call to get the zipped sticker pack archive
        MATCHER.addURI(authority, SHARE_PACKAGE, STICKER_PACK_PACKAGE)

        // Each tray image and sticker gets an exact path with no wildcard. Files of packs that
        // StickerBook did not hold at this point therefore get NO_MATCH in getType.
        for (stickerPack in StickerBook.getAllStickerPacks()) {
            if (stickerPack == null) {
                continue
            }
            //URI for fetching the tray image of the sticker pack
            MATCHER.addURI(
                authority,
                "$STICKERS_ASSET/" + stickerPack.identifier + "/" + stickerPack.trayImageFile,
                STICKER_PACK_TRAY_ICON_CODE
            )
            for (sticker in stickerPack.stickers) {
                //URI for fetching the stickers
                MATCHER.addURI(
                    authority,
                    STICKERS_ASSET + "/" + stickerPack.identifier + "/" + sticker.imageFileName,
                    STICKERS_ASSET_CODE
                )
                Timber.d(stickerPack.trayImageFile + "imageFileName")
            }
        }
        return true
    }

    /**
     * Ignores the match code and the requested mode. The last two segments are read as the pack id
     * and file name, and the file is opened read-only through the content resolver. The tray is
     * chosen when the name equals trayImageFile; otherwise the name is parsed as a sticker id, so
     * ".../abc/3" opens sticker 3 of pack abc.
     */
    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        var pfd: ParcelFileDescriptor? = null
        val match = MATCHER.match(uri)
        val pathSegments = uri.pathSegments
        if (StickerBook.getAllStickerPacks().isEmpty()) {
            StickerBook.init(context!!)
        }
        val stickerpack: StickerPack = StickerBook.getStickerPackById(pathSegments[pathSegments.size - 2])
        val imageFileName = pathSegments[pathSegments.size - 1]

        try {
            if(imageFileName.equals(stickerpack.trayImageFile) && stickerpack.trayImageFile != null) {
                pfd = context!!.contentResolver.openFileDescriptor(stickerpack.trayImageUri, "r")
            } else {
                try {
                    val stickers = context!!.contentResolver
                    // A non-numeric name throws NumberFormatException here, which the outer catch
                    // handles, leaving pfd null.
                    val num = imageFileName.toInt()
                    val sticker = stickerpack.getStickerById(num)
                    sticker?.let {
                        pfd = stickers.openFileDescriptor(sticker.uri, "r")
                    }?: throw NullPointerException()
                } catch (e: NullPointerException) {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A length of -1 is AssetFileDescriptor.UNKNOWN_LENGTH, so the reader consumes the
        // descriptor to its end.
        return  AssetFileDescriptor(pfd, 0, -1)
    }

    /**
     * Only the archive code is served here; other URIs go to the base ContentProvider.openFile,
     * which throws FileNotFoundException. The zip path and its filesDir containment check match
     * getZipPackage, and parseMode converts the mode string.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        if (MATCHER.match(uri) != 6) {
            return super.openFile(uri, mode)
        } else {
            val packName = uri.getQueryParameter("name")
            val baseDir = context!!.filesDir
            val zip = File(File(baseDir, packName!!), "$packName.zip")
            if (!zip.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
                throw IllegalArgumentException("Invalid pack name: $packName")
            }
            Timber.d("456456456openFile")
            return ParcelFileDescriptor.open(zip, parseMode(mode))
        }
    }

    /**
     * Projection, selection and sort order are ignored. The archive code returns name and size,
     * the metadata codes return pack rows, the stickers code returns sticker rows and anything
     * else throws.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        val match = MATCHER.match(uri)
        if (StickerBook.getAllStickerPacks().isEmpty()) {
            StickerBook.init(context!!)
        }
        if (match == STICKER_PACK_PACKAGE) {
            val packName = uri.getQueryParameter("name")
            return getZipPackage(packName)
        } else if (match == METADATA_CODE) {
            return getPackForAllStickerPacks(uri)
        } else {
            if (match == METADATA_CODE_FOR_SINGLE_PACK) {
                return getCursorForSingleStickerPack(uri)
            }
            if (match == STICKERS_CODE) {
                return getStickersForAStickerPack(uri)
            }
            throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    /**
     * The provider accepts no updates, so this always throws.
     */
    override fun update(uri: Uri, contentValues: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("Not supported")
    }
}
