package dialogs;

import android.app.Dialog;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

/**
 * The permission dialog's cancel button: closes the dialog while the screen is not finishing. (The
 * pack-detail branch of app.editor.ActionClickListener, whose other targets are not built yet.)
 */
public final class DismissClickListener implements View.OnClickListener {
    private final PackDetailActivity activity;

    public DismissClickListener(PackDetailActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = activity.getPermissionDialog();
        if (!activity.isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
