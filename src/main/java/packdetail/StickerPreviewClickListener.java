package packdetail;

import android.app.Dialog;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

/**
 * The permission dialog's sticker image: a tap closes the dialog. (Type 0 of
 * app.packdetail.ViewClickListener, whose other type targets FragmentMain, not built yet.)
 */
public final class StickerPreviewClickListener implements View.OnClickListener {
    private final PackDetailActivity activity;

    public StickerPreviewClickListener(PackDetailActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = activity.getPermissionDialog();
        if (dialog != null && !activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
