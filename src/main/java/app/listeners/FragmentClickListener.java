/*
 * Dispatches a click by caseId: 0 toggles the album dropdown of a VideoPickerFragment, and any
 * other value hands the click to a new ShareClickListener built for a PackDetailActivity. target
 * is untyped, so its class must match caseId or the cast fails on click.
 */
package app.listeners;

import android.view.View;

import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

import kotlin.jvm.internal.Intrinsics;
import listeners.ShareClickListener;

public final class FragmentClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public FragmentClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                VideoPickerFragment videoPickerFragment = (VideoPickerFragment) target;
                Intrinsics.checkNotNullParameter(videoPickerFragment, "this$0");
                videoPickerFragment.toggleAlbumDropdown();
                return;
            default:
                PackDetailActivity this_ = (PackDetailActivity) target;
                int i9 = PackDetailActivity.ZERO;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // A fresh listener is made on every click with the same caseId and view, so that
                // caseId is never 0 here.
                new ShareClickListener(this_, caseId).onClick(view);
                return;
        }
    }
}
