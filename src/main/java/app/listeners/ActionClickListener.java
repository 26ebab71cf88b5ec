/*
 * Routes one view click to one of several unrelated actions, picked by the int given to the
 * constructor, with the Object target cast to the type that branch needs. Kind 0 closes the
 * activity hosting an ExitDialogFragment, 1 collapses a BottomSheetBehavior, 2 closes a
 * QuanoTiaActivity's dialog and finishes the activity, and any other value finishes an
 * ActVideoTrimmer. Kind and target must be passed as a matching pair, or the cast throws
 * ClassCastException on the first click.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity;
import com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity;
import com.zaltevio.stickersforwhatsapp.videoeditor.ui.ActVideoTrimmer;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ExitDialogFragment exitFragment = (ExitDialogFragment) this.target;
                int exitFlag = ExitDialogFragment.MODE_INITIAL;
                Intrinsics.checkNotNullParameter(exitFragment, "this$0");
                Activity activity = exitFragment.getActivity();
                // A fragment no longer attached to an activity gets null here, so the click is
                // ignored instead of failing.
                if (activity == null) {
                    return;
                }
                activity.finish();
                return;
            case 1:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                int minoVanFlag = MinoVanActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(bottomSheetBehavior, "$bottomSheetBehavior");
                // State 4 is the library's collapsed state, so the sheet shrinks to its peek
                // height rather than hiding.
                bottomSheetBehavior.setState(4);
                return;
            case 2:
                QuanoTiaActivity quanoTiaActivity = (QuanoTiaActivity) this.target;
                int quanoTiaFlag = QuanoTiaActivity.zero;
                Intrinsics.checkNotNullParameter(quanoTiaActivity, "this$0");
                Dialog dialog = quanoTiaActivity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                quanoTiaActivity.finish();
                return;
            default:
                ActVideoTrimmer trimmerActivity = (ActVideoTrimmer) this.target;
                ActVideoTrimmer.Companion companion = ActVideoTrimmer.companion;
                Intrinsics.checkNotNullParameter(trimmerActivity, "this$0");
                trimmerActivity.finish();
                return;
        }
    }

    public ActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
