/*
 * On click, calls the held activity's onResume and then dismisses its dialog field if one is set;
 * a null dialog is skipped.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final QuanoTiaActivity activity;


    @Override
    public final void onClick(View view) {
        QuanoTiaActivity this$0 = this.activity;

        int defaultFlag = QuanoTiaActivity.zero;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The activity's onResume is invoked directly, before the dialog goes away.
        this$0.onResume();
        Dialog dialog = this$0.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public DialogDismissClickListener(QuanoTiaActivity activity) {
        this.activity = activity;
    }
}
