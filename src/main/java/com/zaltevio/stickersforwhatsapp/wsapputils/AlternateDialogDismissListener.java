/*
 * Dialog button click handler that just dismisses the dialog whose button was pressed.
 */
package com.zaltevio.stickersforwhatsapp.wsapputils;

import android.content.DialogInterface;

public final class AlternateDialogDismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialogInterface, int j) {
		dialogInterface.dismiss();
	}
}
