/*
 * On click, deletes the pack named by the activity's intent extra, refreshes the pack list,
 * finishes the activity and closes the dialog.
 */
package ralnodor.zaltevio.stickersforwhatsapp.view.stickerpackdetails

import android.app.Dialog
import android.view.View

class DeleteConfirmListener (
    private val dialog: Dialog,
    private val activity: StickerPackDetailsActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {

                activity.viewModel.prepareDelete()
                // The dialog opens only when this extra is present, so the non-null assertion
                // holds.
                activity.viewModel.deleteStickerPack(activity.intent.getStringExtra(StickerPackDetailsActivity.EXTRA_STICKER_PACK_DATA)!!)
                activity.viewModel.refreshStickerPacks(activity)
                activity.finish()
                dialog.cancel()
            }
        }
