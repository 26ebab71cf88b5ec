/*
 * Click listener that picks its action from kind and casts target to the matching type. Kind 0
 * sets a BottomSheetBehavior to state 4, STATE_COLLAPSED. Kind 1 sets the loading flag of a
 * LibraryFragment's view model to true. Any other kind calls onAddClicked on an ActionHandler's
 * listener. A target of the wrong type for its kind throws ClassCastException on click.
 */
package app.editor.listeners;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity;

import app.stickers.listeners.LibraryFragment;
import app.stickers.StickerViewModel;
import sticker.ui.ActionHandler;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {


    public final int kind;
    public final Object target;



    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;

                    int defaultFlag = QuanoTiaActivity.zero;
                    Intrinsics.checkNotNullParameter(bottomSheetBehavior, "$bottomSheetBehavior");
                    bottomSheetBehavior.setState(4);
                    return;
                }
            case 1:
                {
                    LibraryFragment this$0 = (LibraryFragment) this.target;

                    int defaultFlag = LibraryFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");

                    // The view model is cast to StickerViewModel; when its loadingLiveData is null
                    // the click does nothing.
                    MutableLiveData<Boolean> isLoading = ((StickerViewModel)
                                    this$0.userPacksViewModel.getValue())
                            .loadingLiveData;
                    if (isLoading != null) {
                        // setValue must run on the main thread, where click callbacks run, and it
                        // notifies active observers right away.
                        isLoading.setValue(Boolean.TRUE);
                    }
                    return;
                }
            default:
                {
                    ActionHandler this$02 = (ActionHandler) this.target;

                    Intrinsics.checkNotNullParameter(this$02, "this$0");
                    this$02.getListener().onAddClicked();
                    return;
                }
        }
    }


    public SwitchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
