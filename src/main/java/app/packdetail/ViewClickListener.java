/*
 * One click handler for two targets chosen by type: any non-zero type treats target as a
 * FragmentMain and calls toggleBottomSheet(false), while type 0 treats it as a PackDetailActivity
 * and dismisses its permissionDialog when that dialog exists, is showing and the activity is not
 * finishing.
 */
package app.packdetail;

import android.app.Dialog;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;
import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {

    public final Object target;
    /**
     * Only zero is special; 1 and 7 both take the FragmentMain branch.
     */
    public final int type;

    public ViewClickListener(Object target, int i) {
     type = i;
     this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (type != 0) {
            FragmentMain activity = (FragmentMain) target;
            int i = FragmentMain.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.toggleBottomSheet(false);
            return;
        }
        PackDetailActivity activity = (PackDetailActivity) target;
        int i = PackDetailActivity.ZERO;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Nothing happens when the dialog is absent or hidden or the activity is finishing.
        if (activity.permissionDialog != null && !(activity.isFinishing())) {
            Dialog dialog = activity.permissionDialog;
            Intrinsics.checkNotNull(dialog);
            if (dialog.isShowing()) {
                Dialog dialog2 = activity.permissionDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
            }
        }
    }
}
