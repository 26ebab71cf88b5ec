/*
 * Runs one of three click actions, chosen by mode, on an untyped target cast to the expected
 * screen class. Mode 0 saves a blank 512×512 bitmap under filesDir/UserCreatedPacks and opens
 * MinoVanActivity in text-editor mode on it, passing isFrom, packID and index from the
 * PickerActivity. Mode 1 only dismisses the preview dialog. Any other mode opens the pack popup
 * menu on MyStickerPackActivity.
 */
package app.listeners

import android.graphics.Bitmap
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.PopupMenu
import android.content.Intent
import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity
import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity
import imaging.BitmapSaver
import ralnodor.zaltevio.stickersforwhatsapp.R
import java.io.File

internal class ViewClickHandler(
    private val target: Any,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            MODE_INITIAL -> {
                val view1 = target as MediaPickerFragment
                // A new ARGB_8888 bitmap starts fully transparent, so the editor opens on an empty
                // canvas.
                val createBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
                val file = File(view1.activity?.filesDir, "UserCreatedPacks")
                if (!file.exists()) {
                    file.mkdirs()
                }
                // The file name is fixed, so each click overwrites the same file. Both stickerPath
                // and stickerPathCopy point to it.
                val file2 = File(file, "TrayIcon_${".webp"}")
                BitmapSaver.save(
                    createBitmap, file2, Bitmap.CompressFormat.PNG
                )
                val intent = Intent(view1.activity, MinoVanActivity::class.java)
                intent.putExtra("stickerPath", file2.path)
                intent.putExtra("TextEditor", true)
                intent.putExtra("stickerPathCopy", file2.path)
                // The host activity must be a PickerActivity for these three casts.
                intent.putExtra("isFrom", (view1.activity as PickerActivity).isFrom)
                intent.putExtra("packID", (view1.activity as PickerActivity).packId)
                intent.putExtra("index", (view1.activity as PickerActivity).index)
                view1.startActivity(intent)
            }

            MODE_CLICK_JOIN -> {
                val view1 = target as MinoVanActivity
                // Unlike mode 1 in ActionClickHandler, this branch only dismisses the dialog and
                // saves nothing.
                view1.dialog?.dismiss()
            }

            else -> {
                val view1 = target as MyStickerPackActivity
                try {
                    // The popup is stored on the activity so the activity keeps a reference to it.
                    // It is anchored to the clicked view with Gravity.TOP.
                    view1.popupMenu = PopupMenu(view.context, view, Gravity.TOP)
                    val menuInflater: MenuInflater = view1.popupMenu!!.menuInflater
                    val menu: Menu? = view1.popupMenu?.menu
                    menuInflater.inflate(R.menu.pack_menu, menu)
                    view1.popupMenu?.setOnMenuItemClickListener(
                        view1.PackMenuItemClickListener()
                    )
                    view1.popupMenu?.show()
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Only modes 0 and 1 are named; any other value goes to the popup-menu branch.
     */
    companion object {
        private const val MODE_INITIAL: Int = 0
        private const val MODE_CLICK_JOIN: Int = 1
    }
}
