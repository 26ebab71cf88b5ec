/*
 * A single shared, stateless click handler that dismisses the static permission dialog held by
 * PermissionDialogHelper, doing nothing when none is set.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import app.permission.PermissionDialogHelper;

public final class DialogCloseClickListener implements View.OnClickListener {
    public static final DialogCloseClickListener INSTANCE = new DialogCloseClickListener();

    @Override
    public final void onClick(View v) {
        Dialog dialog = PermissionDialogHelper.permissionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
