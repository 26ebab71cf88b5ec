/*
 * Runs when an ExitDialogFragment's bottom-sheet dialog is shown, and makes the sheet's container
 * view transparent so that only the sheet's inner layout is visible.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;
import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final ExitDialogFragment owner;

    @Override
    public final void onShow(DialogInterface dialogInterface) {

        ExitDialogFragment exitDialogFragment = this.owner;

        int defaultFlag = ExitDialogFragment.MODE_INITIAL;

        Intrinsics.checkNotNullParameter(exitDialogFragment, "this$0");

        // The dialog must be a BottomSheetDialog or the cast throws; if the container is not
        // found, nothing changes.
        View view = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);

        if (view != null) {

            view.setBackgroundColor(0);

        }

    }

    public BottomSheetShowListener(ExitDialogFragment owner) {
        this.owner = owner;
    }
}
