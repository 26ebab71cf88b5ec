/*
 * Global layout callback for PackListActivity that reads the preview image size and finds the
 * first visible adapter position through the activity's layout manager. It then casts that row's
 * holder to StickerListAdapter.FeedViewHolder.
 */
package app.packdetail

import android.view.ViewTreeObserver
import app.ui.adapters.StickerListAdapter
import com.zaltevio.stickersforwhatsapp.views.activities.PackListActivity
import ralnodor.zaltevio.stickersforwhatsapp.R

class PackListLayoutListener(private val activity: PackListActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        try {
            val stickerPreviewHeight =
                activity.resources.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size)

            val layoutManager = activity.layoutManager
            // A null layout manager throws here, and the empty catch swallows it.
            val firstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
            val firstView = activity.binding?.packList?.findViewHolderForAdapterPosition(firstVisibleItemPosition)

            // A null holder or a different holder type makes this cast throw, and the exception is
            // ignored.
            val holder =
                (firstView as StickerListAdapter.FeedViewHolder)
        } catch (ignored: Exception) {
        }
    }
}
