package app.listeners

import android.view.View
import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity

class ActionClickListener2(private val target: Any, private val kind: Int) :
    View.OnClickListener {
    /**
     * kind chooses how target is cast: 0 (the video picker's camera button) and 2 (its album
     * dropdown) expect a VideoPickerFragment and any other value a MyStickerPackActivity, and a wrong
     * type throws ClassCastException.
     */
    override fun onClick(v: View) {

        when (kind) {
            0 -> {


                val v = target as VideoPickerFragment
              val count = VideoPickerFragment.emptyCount
              (v.activity as PickerActivity).checkCameraPermission()


            }
            2 -> (target as VideoPickerFragment).toggleAlbumDropdown()
            else -> {
                val v = target as MyStickerPackActivity
                val i = MyStickerPackActivity.DEFAULT_PACK_INDEX
                // The dialog is only dismissed when present, so a click with no dialog open does
                // nothing.
                if (v.deletePackDialog != null) {
                    v.deletePackDialog!!.dismiss()
                }
            }
        }
    }
}
