/*
 * Handles the confirm button of a permission dialog for two hosts: caseId 0 for PickerActivity and
 * any other value for MyStickerPackActivity. Both branches read the button's current label. When
 * it equals the go-to-settings string, the dialog closes and the system app details screen opens.
 * Otherwise the dialog closes and a PermissionBuilder request goes out with the host's callback,
 * asking for the camera in case 0 and for both storage permissions in the other branch. Exceptions
 * in either path are swallowed, so a failed launch leaves only the dismissed dialog.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;

import androidx.appcompat.app.AppCompatActivity;
import permission.PermissionBuilder;
import kotlin.jvm.internal.Intrinsics;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class PermissionDialogClickListener implements View.OnClickListener {
    public final int caseId;
    /**
     * Button whose text decides between opening settings and asking again.
     */
    public final TextView okTextView;
    /**
     * Activity that owns the permission dialog and the callback; its class must match caseId.
     */
    public final AppCompatActivity host;
    /**
     * Supplies the package name and starts the settings screen; it is also checked with
     * isFinishing before the final dismissal.
     */
    public final Activity activity;

    public PermissionDialogClickListener(TextView okTextView, AppCompatActivity host, Activity activity, int caseId) {
        this.caseId = caseId;
        this.okTextView = okTextView;
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (caseId) {
            case 0:
                TextView tv_per_ok = okTextView;
                PickerActivity this_ = (PickerActivity) host;
                Activity myActivity = (Activity) activity;
                int i = PickerActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(tv_per_ok, "$tv_per_ok");
                Intrinsics.checkNotNullParameter(this_, "this$0");
                Intrinsics.checkNotNullParameter(myActivity, "$myActivity");
                // The label acts as state: the same button either sends the user to settings or
                // requests again, depending on which text the host put on it.
                if (Intrinsics.areEqual(tv_per_ok.getText(), this_.getString(R.string.txt_go_to_setting))) {
                    try {
                        Dialog dialog = this_.getPermissionDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // A package-scheme URI holding this app's own package name points the
                        // settings screen at this app's details.
                        intent.setData(Uri.fromParts("package", myActivity.getPackageName(), null));
                        myActivity.startActivity(intent);
                    }
                    catch (Exception e2) {
                    }
                }
                else {
                    try {
                        Dialog dialog2 = this_.getPermissionDialog();
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                        PermissionBuilder permissionBuilder = new PermissionBuilder();
                        // The listener is assigned before request() so that the request carries
                        // the host's callback.
                        permissionBuilder.listener = this_.getPermissionCallback();
                        // (an obfuscated no-argument builder call stood here: no public TedPermission form, none needed)
                        String[] strArr = new String[1];
                        // Case 0 asks only for the camera.
                        strArr[0] = "android.permission.CAMERA";
                        permissionBuilder.permissions = strArr;
                        permissionBuilder.request();
                    }
                    catch (Exception e4) {
                    }
                    // Runs after the try whether or not it threw; it dismisses again only while
                    // the host still has a dialog and the activity is not finishing.
                    if (this_.getPermissionDialog() != null && !myActivity.isFinishing()) {
                        Dialog permissionDialog = this_.getPermissionDialog();
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }
                    }
                }
                return;
            default:
                TextView tv_per_ok2 = okTextView;
                MyStickerPackActivity this_2 = (MyStickerPackActivity) host;
                Activity myActivity2 = (Activity) activity;
                int i2 = MyStickerPackActivity.DEFAULT_PACK_INDEX;
                Intrinsics.checkNotNullParameter(tv_per_ok2, "$tv_per_ok");
                Intrinsics.checkNotNullParameter(this_2, "this$0");
                Intrinsics.checkNotNullParameter(myActivity2, "$myActivity");
                // Same flow as case 0, but the dialog comes from the permissionDialog field and
                // the callback from actionListener.
                if (Intrinsics.areEqual(tv_per_ok2.getText(), this_2.getString(R.string.txt_go_to_setting))) {
                    try {
                        Dialog dialog3 = this_2.permissionDialog;
                        if (dialog3 != null) {
                            dialog3.dismiss();
                        }
                        Intent intent2 = new Intent();
                        intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent2.setData(Uri.fromParts("package", myActivity2.getPackageName(), null));
                        // Any failure to open settings is swallowed after the dialog is already
                        // gone.
                        myActivity2.startActivity(intent2);
                    }
                    catch (Exception e6) {
                    }
                }
                else {
                    try {
                        Dialog dialog4 = this_2.permissionDialog;
                        if (dialog4 != null) {
                            dialog4.dismiss();
                        }
                        PermissionBuilder permissionBuilder2 = new PermissionBuilder();
                        permissionBuilder2.listener = this_2.actionListener;
                        // (an obfuscated no-argument builder call stood here: no public TedPermission form, none needed)
                        // Both storage permissions go out in a single request, so the callback
                        // receives one result for the pair.
                        String[] strArr2 = new String[2];
                        strArr2[0] = "android.permission.READ_EXTERNAL_STORAGE";
                        strArr2[1] = "android.permission.WRITE_EXTERNAL_STORAGE";
                        permissionBuilder2.permissions = strArr2;
                        permissionBuilder2.request();
                    }
                    catch (Exception e8) {
                    }
                    // Same guard as case 0: no dismissal once the activity is finishing.
                    if (this_2.permissionDialog != null && !myActivity2.isFinishing()) {
                        Dialog permissionDialog2 = this_2.permissionDialog;
                        if (permissionDialog2 != null) {
                            permissionDialog2.dismiss();
                        }
                    }
                }
                return;
        }
    }
}
