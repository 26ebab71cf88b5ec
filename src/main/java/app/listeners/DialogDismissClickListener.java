/*
 * Routes one click handler to one of four host activities chosen by caseId, casting host to the
 * type that case expects. Cases 0 and 1 close the host's permission dialog if one exists. Case 2
 * locks the video crop view to a fixed 8:16 aspect ratio and switches the crop mode to 1. Every
 * other caseId triggers back navigation on a pack detail screen. The caller must pair each caseId
 * with a host of the matching class, or the cast throws ClassCastException on click.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;
import com.zaltevio.stickersforwhatsapp.videoeditor.videoframecrop.VideoCropActivity;
import com.zaltevio.stickersforwhatsapp.videoeditor.videoframecrop.cropview.window.CropVideoView;
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0, 1 and 2 have their own branch, and any other value,
     * such as 3 or -1, falls to the default branch.
     */
    public final int caseId;
    /**
     * Activity the chosen branch acts on; its runtime class must match caseId.
     */
    public final AppCompatActivity host;

    public DialogDismissClickListener(AppCompatActivity host, int caseId) {
        this.caseId = caseId;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                PickerActivity pickerActivity = (PickerActivity) this.host;
                int i = PickerActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(pickerActivity, "this$0");
                Dialog dialog = pickerActivity.getPermissionDialog();
                // The dialog may not have been created yet, so a null is skipped rather than
                // dismissed.
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            case 1:
                MyStickerPackActivity this_ = (MyStickerPackActivity) this.host;
                int i3 = MyStickerPackActivity.DEFAULT_PACK_INDEX;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                Dialog dialog3 = this_.permissionDialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                return;
            case 2:
                VideoCropActivity videoCropActivity = (VideoCropActivity) this.host;
                int i5 = VideoCropActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(videoCropActivity, "this$0");
                CropVideoView cropView = videoCropActivity.cropView;
                // cropView must already exist; a null here throws before any ratio is applied.
                Intrinsics.checkNotNull(cropView);
                cropView.setFixedAspectRatio(true);
                CropVideoView cropView2 = videoCropActivity.cropView;
                Intrinsics.checkNotNull(cropView2);
                // 8 wide by 16 tall is the portrait counterpart of the 16:8 ratio with mode 2 in
                // StickerActionClickListener case 3.
                cropView2.setAspectRatio(8, 16);
                videoCropActivity.setCropMode(1);
                return;
            default:
                PackDetailActivity this_2 = (PackDetailActivity) this.host;
                int i9 = PackDetailActivity.ZERO;
                Intrinsics.checkNotNullParameter(this_2, "this$0");
                this_2.onBackPressed();
                return;
        }
    }
}
