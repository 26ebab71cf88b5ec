package app.ui;

import android.app.Dialog;

import app.permission.PermissionDialogHelper;

import functions.PermissionCallback;
import lang.Unit;
import permissions.PermissionListener;

import java.util.List;

/**
 * Maps permission outcomes onto the callback as TRUE or FALSE, always with the shared
 * PermissionDialogHelper dialog, which may be null.
 */
public final class PermissionGrantHandler implements PermissionListener {
    public final PermissionCallback<Boolean, Dialog, Unit> onResult;

    public PermissionGrantHandler(final PermissionCallback<? super Boolean, ? super Dialog, Unit> onResult) {
        this.onResult = (PermissionCallback<Boolean, Dialog, Unit>) onResult;
    }

    @Override
    public final void onGranted() {
        onResult.invoke(Boolean.TRUE, PermissionDialogHelper.permissionDialog);
    }

    @Override
    public final void onDenied(final List<String> denied) {
        // The denied list is ignored; any denial counts as FALSE.
        onResult.invoke(Boolean.FALSE, PermissionDialogHelper.permissionDialog);
    }
}
