package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;
import com.zaltevio.stickersforwhatsapp.videoeditor.videoframecrop.VideoCropActivity;
import com.zaltevio.stickersforwhatsapp.views.customviews.searchbar.SimpleSearchView;

/* import extensions.ContextExtensions; (only the voice-search copy below used it) */

/**
 * kind chooses among five actions; target must match the type cast in that branch, and any kind
 * above 3 is the voice search branch.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MediaPickerFragment.onAlbumButtonClicked((MediaPickerFragment) this.target);
                return;
            case 1:
                CropActivity cropActivity = (CropActivity) this.target;
                CropActivity.Companion companion = CropActivity.Companion;
                Intrinsics.checkNotNullParameter(cropActivity, "this$0");
                // The UI mode is set on every click, but the crop is reset only when switching
                // into mode 1, so repeated taps keep the current crop.
                cropActivity.setCropModeUi(2);
                if (cropActivity.cropMode != 1) {
                    cropActivity.cropMode = 1;
                    cropActivity.resetCrop();
                    return;
                }
                return;
            case 2:
                MyStickerPackActivity packActivity = (MyStickerPackActivity) this.target;
                int packIndex = MyStickerPackActivity.DEFAULT_PACK_INDEX;
                Intrinsics.checkNotNullParameter(packActivity, "this$0");
                // Nothing is dismissed while the activity is finishing or before the dialog
                // exists.
                if (packActivity.permissionDenialDialog != null && !packActivity.isFinishing()) {
                    Dialog dialog = packActivity.permissionDenialDialog;
                    Intrinsics.checkNotNull(dialog);
                    if (dialog.isShowing()) {
                        // The field is read again and null-checked before dismissing, even though
                        // it was checked above.
                        Dialog currentDialog = packActivity.permissionDenialDialog;
                        if (currentDialog == null) {
                            return;
                        }
                        currentDialog.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                VideoCropActivity videoCropActivity = (VideoCropActivity) this.target;
                int videoCropFlag = VideoCropActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(videoCropActivity, "this$0");
                videoCropActivity.finish();
                return;
            default:
                /* The voice button of the SimpleSearchView library (a copy of its internals); the app's
                   own search bar has no voice button, prompt or findActivity helper, so nothing sets this.
                SimpleSearchView searchView = (SimpleSearchView) this.target;
                int searchFlag = SimpleSearchView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(searchView, "this$0");
                // The view's context may be a wrapper, so the hosting activity is looked up;
                // without one there is nowhere to start the recognizer from.
                Activity activity = ContextExtensions.findActivity(searchView.getContext());
                if (activity == null) {
                    return;
                }
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                String str = searchView.prompt;
                // Null and empty prompts are treated alike, and neither is sent as an extra.
                boolean promptEmpty = str == null || str.length() == 0;
                if (!promptEmpty) {
                    intent.putExtra("android.speech.extra.PROMPT", searchView.prompt);
                }
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "web_search");
                // Only the top recognition result is requested.
                intent.putExtra("android.speech.extra.MAX_RESULTS", 1);
                // The result comes back to the activity's onActivityResult under request code 735,
                // so that handler must check the same number.
                activity.startActivityForResult(intent, 735);
                */
                return;
        }
    }

    public MultiActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
