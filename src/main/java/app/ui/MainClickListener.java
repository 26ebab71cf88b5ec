/*
 * Click handler for a FragmentMain view: it resets the fragment's selection, asks for gallery
 * permission, and then runs DelayedActionRunnable with the clicked view on the main thread a
 * quarter second later.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;


import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    public final FragmentMain _fragment;

    public MainClickListener(FragmentMain _fragment) {
        this._fragment = _fragment;
    }

    @Override
    public final void onClick(final View it) {
        int flags = FragmentMain.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(_fragment, "this$0");
        // The selection is reset before the permission request, so it is already 0 whatever that
        // request does.
        _fragment.currentSelection = 0;
        _fragment.requestGalleryPermission();
        // Without a context the fragment is detached, so the delayed step is skipped.
        if (_fragment.getContext() != null) {
            new Handler(Looper.getMainLooper())
                    .postDelayed(
                            new DelayedActionRunnable(_fragment, it),
                            250L);
        }
    }
}
