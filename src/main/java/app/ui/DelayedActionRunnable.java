/*
 * Runnable that turns a view back on, but only when the main fragment still has an activity that
 * is not finishing; a null view is left alone.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedActionRunnable implements Runnable
{
    public final FragmentMain fragment;
    public final View view;

    public DelayedActionRunnable(final FragmentMain fragment, final View view) {
        this.fragment = fragment;
        this.view = view;
    }
    
    @Override
public final void run() {
            final FragmentMain fragment = this.fragment;
            final View view = this.view;
            final int default_TAB = FragmentMain.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // getActivity returns null once the fragment is detached, and the null check below
            // turns that into an early return.
            final FragmentActivity activity = fragment.getActivity();
            Boolean b = null;
            if (activity != null) {
                b = activity.isFinishing();
            }
            // If the fragment has lost its activity, b stays null and the re-enable is skipped.
            if (b == null) {
                return;
            }
            // A finishing activity is about to be destroyed, so its views are not touched.
            if (!b && view != null) {
                view.setEnabled(true);
            }
        }
}
