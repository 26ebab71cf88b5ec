/*
 * Reports a remove tap for the position captured at bind time, together with the Sticker at that
 * position.
 */
package sticker.ui

import android.view.View
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker

class RemoveStickerClickListener(val adapter: ActionHandler, val position: Int) : View.OnClickListener {


    override fun onClick(view: View) {

            // The cast throws if that entry is no longer a Sticker.
            adapter.listener.onRemoveClicked(position, adapter.stickers?.get(position) as Sticker)

    }
}
