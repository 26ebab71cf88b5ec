/*
 * Handles back and close clicks for three screens, picked by the constructor's int: kind 0 sends a
 * back press to a MediaPickerFragment's activity, 1 closes a MinoVanActivity together with its
 * dialog, and any other value finishes a MyStickerPackActivity. The target must be of the type its
 * kind expects, or the cast throws.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                MediaPickerFragment pickerFragment = (MediaPickerFragment) this.target;
                int emptyCount = MediaPickerFragment.emptyCount;
                Intrinsics.checkNotNullParameter(pickerFragment, "this$0");
                ComponentActivity activity = pickerFragment.getActivity();
                // A detached fragment has no activity, and the click is then ignored.
                if (activity == null) {
                    return;
                }
                activity.onBackPressed();
                return;
            case 1:
                MinoVanActivity minoVanActivity = (MinoVanActivity) this.target;
                int minoVanFlag = MinoVanActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(minoVanActivity, "this$0");
                Dialog dialog = minoVanActivity.dialog;
                // The dialog may never have been created; when it exists it is closed before the
                // activity finishes, so it is not left on screen.
                if (dialog != null) {
                    dialog.dismiss();
                }
                minoVanActivity.finish();
                return;
            default:
                MyStickerPackActivity packActivity = (MyStickerPackActivity) this.target;
                int packIndex = MyStickerPackActivity.DEFAULT_PACK_INDEX;
                Intrinsics.checkNotNullParameter(packActivity, "this$0");
                packActivity.finish();
                return;
        }
    }

    public DismissClickListener(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }
}
