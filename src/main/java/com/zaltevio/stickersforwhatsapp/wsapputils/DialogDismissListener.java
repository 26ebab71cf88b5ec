/*
 * Dialog click listener that dismisses the dialog on any button press, whichever button was
 * chosen, and does nothing else.
 */
package com.zaltevio.stickersforwhatsapp.wsapputils;

import android.content.DialogInterface;

public final class DialogDismissListener implements android.content.DialogInterface.OnClickListener {

    public DialogDismissListener() {
        super();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int j) {
        dialogInterface.dismiss();
    }
}
