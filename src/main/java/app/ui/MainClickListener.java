package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.core2.DelayedClickAction;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import support.Intrinsics;

/**
 * Selects the first item (0), asks for gallery permission, then runs the delayed click action 250
 * ms later.
 */
public final class MainClickListener implements View.OnClickListener {
    public final FragmentMain _fragment;

    public MainClickListener(FragmentMain _fragment) {
        this._fragment = _fragment;
    }

    @Override
    public final void onClick(final View it) {
        int flags = FragmentMain.FLAGS;
        Intrinsics.B(_fragment, "this$0");
        _fragment.currentSelection = 0;
        _fragment.requestGalleryPermission();
        // Skipped when the fragment has no activity, so nothing is posted after detach.
        if (_fragment.y() != null) {
            new Handler(Looper.getMainLooper())
                    .postDelayed(
                            new DelayedClickAction(_fragment, it, 3),
                            250L);
        }
    }
}
