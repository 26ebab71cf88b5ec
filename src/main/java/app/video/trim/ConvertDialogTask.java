/*
 * Shows or hides the trimming activity's progress dialog, depending on the flag passed in, and is
 * meant to be run on the UI thread because it creates and shows a Dialog. To show, it builds a
 * fresh dialog from the alert_convert layout and stores it in activity.progressDialog. It then
 * sizes that dialog to the screen, makes its background transparent and centres it. To hide, it
 * dismisses whatever dialog that field currently holds.
 */
package app.video.trim;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.zaltevio.stickersforwhatsapp.videoeditor.ui.ActVideoTrimmer;

import ralnodor.zaltevio.stickersforwhatsapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class ConvertDialogTask implements Runnable {
    public final ActVideoTrimmer activity;
    public final boolean showDialog;

    public ConvertDialogTask(boolean showDialog, ActVideoTrimmer activity) {
        this.showDialog = showDialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (showDialog) {
            // Any earlier dialog is dismissed before the field is overwritten, so it does not stay
            // on screen without a reference.
            Dialog oldDialog = activity.progressDialog;
            if (oldDialog != null) {
                oldDialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            builder.setView(layoutInflater.inflate(R.layout.alert_convert, null));
            AlertDialog alertDialog = builder.create();
            activity.progressDialog = alertDialog;
            if (alertDialog != null) {
                alertDialog.setCanceledOnTouchOutside(false);
            }
            if (activity.progressDialog != null) {
                // A finishing activity is not given a new window, but the sizing below still runs
                // on the unshown dialog.
                if (!activity.isFinishing()) {
                    Dialog shownDialog = activity.progressDialog;
                    if (shownDialog != null) {
                        shownDialog.show();
                    }
                }
                // size the dialog relative to the screen
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                // For a 1080 by 2340 pixel screen the dialog becomes 702 pixels wide and 819
                // pixels high, because the int casts truncate any fraction.
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                Dialog sizedDialog = activity.progressDialog;
                Window dialogWindow;
                WindowManager.LayoutParams attributes;
                if (sizedDialog != null && (dialogWindow = sizedDialog.getWindow()) != null) {
                    attributes = dialogWindow.getAttributes();
                } else {
                    attributes = null;
                }
                // This throws NullPointerException if the dialog has no window, before any
                // attributes are changed.
                Intrinsics.checkNotNull(attributes);
                attributes.width = (int) (widthPixels * 0.65);
                attributes.height = (int) (heightPixels * 0.35);
                Dialog cancelDialog = activity.progressDialog;
                if (cancelDialog != null) {
                    cancelDialog.setCanceledOnTouchOutside(false);
                }
                Dialog attributesDialog = activity.progressDialog;
                if (attributesDialog != null) {
                    Window attributesWindow = attributesDialog.getWindow();
                    if (attributesWindow != null) {
                        // The width and height edits only reach the window once the attributes are
                        // set back on it.
                        attributesWindow.setAttributes(attributes);
                    }
                }
                Window window = null;
                Dialog styledDialog = activity.progressDialog;
                if (styledDialog != null) {
                    window = styledDialog.getWindow();
                }
                Intrinsics.checkNotNull(window);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // 17 is the value of Gravity.CENTER.
                window.setGravity(17);
            }
        } else {
            // The dismissed dialog stays referenced in progressDialog, and the next show call
            // dismisses it again before replacing it.
            Dialog dialog = activity.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
