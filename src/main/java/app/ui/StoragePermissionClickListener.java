/*
 * Click handler for a permission dialog button whose behavior depends on the button's current
 * text. If the text matches txt_go_to_setting, it dismisses the dialog and opens this app's
 * details screen in system settings. Otherwise it dismisses the dialog and requests read
 * permissions through PermissionBuilder. The result goes to the stored callback through a handler
 * chosen by SDK level.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import app.permission.PermissionDialogHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import permission.PermissionBuilder;
import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final TextView textView;
    public final Activity activity;
    public final Function2<? super Boolean, ? super Dialog, Unit> callback;

    public StoragePermissionClickListener(TextView textView, Activity activity, Function2<? super Boolean, ? super Dialog, Unit> callback) {
        this.textView = textView;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // The text is compared with equals, so the label must match the resource string exactly
        // for the settings path to run.
        if (Intrinsics.areEqual(this.textView.getText(), this.activity.getString(R.string.txt_go_to_setting))) {
            try {
                Dialog dialog = PermissionDialogHelper.permissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent appInfo = new Intent();
                appInfo.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts builds a "package:" URI for this app, which is the form the
                // application-details settings action expects.
                appInfo.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(appInfo);
            } catch (Exception ignored) {
            }
            // Returning here keeps the settings path from also starting a permission request.
            return;
        }

        try {
            Dialog dialog2 = PermissionDialogHelper.permissionDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
            // Android 13+ asks for media read access, older versions for external storage
            PermissionBuilder request;
            if (Build.VERSION.SDK_INT >= 33) {
                request = new PermissionBuilder();
                // On SDK 33 and above, the callback is wrapped in PermissionGrantHandler; below
                // that it is wrapped in PermissionDeniedHandler.
                request.listener = new PermissionGrantHandler(callback);
                // (an obfuscated no-argument builder call stood here: no public TedPermission form, none needed)
                request.permissions = new String[]{
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_VIDEO"
                };
            } else {
                request = new PermissionBuilder();
                request.listener = new PermissionDeniedHandler(callback);
                // (an obfuscated no-argument builder call stood here: no public TedPermission form, none needed)
                request.permissions = new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE"
                };
            }
            // Failures from building or starting the request are printed and swallowed, so the
            // dismissal check below still runs.
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean permissionDialogNotNull = PermissionDialogHelper.permissionDialog != null;
        boolean activityNotFinishing = !this.activity.isFinishing();
        // A second dismissal only happens while the dialog is still set and the activity is not
        // finishing. Dismissing a dialog that isn't showing has no effect.
        if (permissionDialogNotNull && activityNotFinishing) {
            Dialog dialog4 = PermissionDialogHelper.permissionDialog;
            if (dialog4 != null) {
                dialog4.dismiss();
            }
        }
    }
}
