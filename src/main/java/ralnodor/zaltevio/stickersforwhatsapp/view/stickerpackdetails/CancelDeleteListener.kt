/*
 * Closes the delete-confirmation dialog it was built with by cancelling it on click.
 */
package ralnodor.zaltevio.stickersforwhatsapp.view.stickerpackdetails

import android.app.Dialog
import android.view.View

class CancelDeleteListener(private val dialog: Dialog): View.OnClickListener {

        override fun onClick(p0: View?) {
            dialog.cancel()
        }


    }
