/*
 * Bridges a TedPermission listener to a two-argument callback: a grant yields true and a denial
 * yields false, each paired with the dialog then stored in
 * PermissionDialogHelper.permissionDialog.
 */
package app.ui;

import android.app.Dialog;

import app.permission.PermissionDialogHelper;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

public final class PermissionGrantHandler implements PermissionListener {
    public final Function2<Boolean, Dialog, Unit> onResult;

    public PermissionGrantHandler(final Function2<? super Boolean, ? super Dialog, Unit> onResult) {
        this.onResult = (Function2<Boolean, Dialog, Unit>) onResult;
    }

    @Override
    public final void onPermissionGranted() {
        onResult.invoke(Boolean.TRUE, PermissionDialogHelper.permissionDialog);
    }

    @Override
    public final void onPermissionDenied(final List<String> denied) {
        // The denied permissions list is discarded; the callback learns only that the request
        // failed.
        onResult.invoke(Boolean.FALSE, PermissionDialogHelper.permissionDialog);
    }
}
