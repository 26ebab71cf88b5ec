/*
 * A single shared, stateless click handler that dismisses PermissionDialogHelper's static
 * permission dialog if one is currently set; otherwise the click has no effect.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import app.permission.PermissionDialogHelper;

public final class DialogDismissClickListener implements View.OnClickListener {
    public static final DialogDismissClickListener INSTANCE = new DialogDismissClickListener();

    @Override
    public final void onClick(View v) {
        Dialog dialog = PermissionDialogHelper.permissionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
