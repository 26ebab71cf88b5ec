/*
 * Dispatches a click by the constructor's int across five targets. Kind 0 forwards to
 * MediaPickerFragment.onDoneClicked, 1 finishes a CreateNewPackActivity, and 2 dismisses a
 * MyStickerPackActivity's permission-denial dialog. Kind 3 toggles play and pause in an
 * ActVideoTrimmer's player, and any other value makes a CategoriesFragment's view model fetch
 * sticker packs again. The target must be of the type its kind expects, or the cast throws.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.ui.CategoriesFragment;
import kotlin.jvm.internal.Intrinsics;
import com.zaltevio.stickersforwhatsapp.minovan.views.CreateNewPackActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;
import com.zaltevio.stickersforwhatsapp.videoeditor.ui.ActVideoTrimmer;

import com.google.android.exoplayer2.ExoPlayer;

public final class FinishClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MediaPickerFragment.onDoneClicked((MediaPickerFragment) this.target);
                return;
            case 1:
                CreateNewPackActivity createPackActivity = (CreateNewPackActivity) this.target;
                int createPackIndex = CreateNewPackActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(createPackActivity, "this$0");
                createPackActivity.finish();
                return;
            case 2:
                MyStickerPackActivity packActivity = (MyStickerPackActivity) this.target;
                int packIndex = MyStickerPackActivity.DEFAULT_PACK_INDEX;
                Intrinsics.checkNotNullParameter(packActivity, "this$0");
                // A finishing activity is left alone, so no dialog call is made while it is being
                // torn down.
                if (packActivity.isFinishing()) {
                    return;
                }
                Dialog dialog = packActivity.permissionDenialDialog;
                // Past the finishing check the dialog must already exist, or checkNotNull throws;
                // this branch relies on it having been created.
                Intrinsics.checkNotNull(dialog);
                if (dialog.isShowing()) {
                    // The field is read again and null-checked before dismiss, and a dialog that
                    // is not showing is left as it is.
                    Dialog currentDialog = packActivity.permissionDenialDialog;
                    if (currentDialog == null) {
                        return;
                    }
                    currentDialog.dismiss();
                    return;
                }
                return;
            case 3:
                ActVideoTrimmer trimmerActivity = (ActVideoTrimmer) this.target;
                ActVideoTrimmer.Companion companion = ActVideoTrimmer.companion;
                Intrinsics.checkNotNullParameter(trimmerActivity, "this$0");
                try {
                    // Equivalent to seekOffset < 0: only then does playback jump back to
                    // startPosition before toggling. (ActVideoTrimmer as built keeps no seek
                    // offset, and no screen passes case 3.)
                    // if (0 - trimmerActivity.seekOffset > 0) {
                    //     trimmerActivity.seekTo(trimmerActivity.startPosition);
                    // }
                    ExoPlayer trimVideoController = trimmerActivity.player;
                    Intrinsics.checkNotNull(trimVideoController);
                    ExoPlayer trimVideoController2 = trimmerActivity.player;
                    Intrinsics.checkNotNull(trimVideoController2);
                    // The new value is the negation of the current one: playing (true) becomes
                    // paused (false), and paused becomes playing; both reads are of the same
                    // player field.
                    trimVideoController.setPlayWhenReady(!trimVideoController2.getPlayWhenReady());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                CategoriesFragment categoriesFragment = (CategoriesFragment) this.target;
                int categoriesFlag = CategoriesFragment.FLAGS;
                Intrinsics.checkNotNullParameter(categoriesFragment, "this$0");
                // Retry: the tab's reload, the server fetch its list observes.
                categoriesFragment.getViewModel().fetchStickerPacks();
                return;
        }
    }

    public FinishClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
