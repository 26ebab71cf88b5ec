package app.ui;

import android.app.Dialog;

import app.permission.PermissionDialogHelper;

import functions.PermissionCallback;
import lang.Unit;
import permissions.PermissionListener;

import java.util.List;

/**
 * Same mapping as PermissionGrantHandler: granted gives TRUE, denied gives FALSE, together with
 * the shared dialog.
 */
public final class PermissionDeniedHandler implements PermissionListener {
    public final PermissionCallback<Boolean, Dialog, Unit> onResult;

    public PermissionDeniedHandler(final PermissionCallback<? super Boolean, ? super Dialog, Unit> onResult) {
        this.onResult = (PermissionCallback<Boolean, Dialog, Unit>) onResult;
    }

    @Override
    public final void onGranted() {
        onResult.invoke(Boolean.TRUE, PermissionDialogHelper.permissionDialog);
    }

    @Override
    public final void onDenied(final List<String> denied) {
        onResult.invoke(Boolean.FALSE, PermissionDialogHelper.permissionDialog);
    }
}
