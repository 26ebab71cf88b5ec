/*
 * One click listener whose action is chosen by kind, set at construction, and which casts target
 * to the type that action needs. Kind 0 clears every sticker from a QuanoTiaActivity's StickerView
 * and redraws it. Kind 1 dismisses a LibraryFragment's delete dialog. Kind 2 forwards to an
 * adapter's add listener unless its preview shows. Any other value starts the gallery flow on a
 * FragmentMain. If kind and target do not match, the cast throws ClassCastException on click.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.sticker.StickerView;
import com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity;
import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import app.stickers.listeners.LibraryFragment;
import app.ui.DelayedActionRunnable;
import sticker.ui.StickerDetailsAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;


    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                {
                    QuanoTiaActivity this$0 = (QuanoTiaActivity) this.target;

                    int defaultFlag = QuanoTiaActivity.zero;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    StickerView stickerView = this$0.stickerView;
                    // stickerView must already be set when the click arrives; a null here throws
                    // instead of being skipped.
                    Intrinsics.checkNotNull(stickerView);
                    stickerView.removeAllStickers();
                    View view = this$0.stickerView;
                    Intrinsics.checkNotNull(view);
                    // invalidate forces a redraw, so the removed stickers disappear from the
                    // screen.
                    view.invalidate();
                    return;
                }
            case 1:
                {
                    LibraryFragment this$02 = (LibraryFragment) this.target;

                    int defaultFlag = LibraryFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(this$02, "this$0");
                    Dialog dialog = this$02.deleteDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
            case 2:
                {
                    StickerDetailsAdapter this$03 = (StickerDetailsAdapter) this.target;

                    Intrinsics.checkNotNullParameter(this$03, "this$0");
                    // While the preview is visible the click is ignored.
                    if (!this$03.isPreviewVisible()) {
                        this$03.addListener.onAddClick();
                        return;
                    }
                    return;
                }
            default:
                {
                    FragmentMain this$04 = (FragmentMain) this.target;

                    int defaultFlag = FragmentMain.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(this$04, "this$0");
                    this$04.currentSelection = 1;
                    this$04.requestGalleryPermission();
                    Handler handler = new Handler(Looper.getMainLooper());
                    Runnable delayedAction = new DelayedActionRunnable(this$04, it);
                    // The delayed action runs 250 ms later on the main thread, after the
                    // permission request has been issued, and it receives the clicked view.
                    handler.postDelayed(delayedAction, 250L);
                    return;
                }
        }
    }


    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
