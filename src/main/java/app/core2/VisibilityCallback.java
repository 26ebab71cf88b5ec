package app.core2;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zaltevio.stickersforwhatsapp.views.activities.AnimatedStickersActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind chooses which UI target onChanged() updates.
 */
public final class VisibilityCallback implements Observer<Object> {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        // Kind 2 expects an AnimatedStickersActivity; every other kind expects a
        // CategoriesFragment, and a mismatch throws ClassCastException.
        switch (kind) {
            case 2: {
                AnimatedStickersActivity activity = (AnimatedStickersActivity) target;
                Boolean b = (Boolean) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The adapter is updated before the loading view is hidden; a null binding skips
                // only the hiding step.
                activity.stickersAdapter.onStatusChanged(b);
                databinding.AnimatedStickersBinding po = activity.binding;
                View view = po == null ? null : po.loadingView;
                if (view != null)
                    view.setVisibility(8);
                return;
            }
            default: {
                app.ui.CategoriesFragment categoriesFragment = (app.ui.CategoriesFragment) target;
                int i2 = app.ui.CategoriesFragment.initialIndex;
                Intrinsics.checkNotNullParameter(categoriesFragment, "this$0");
                // The status object must be a Boolean or null; any other type throws here.
                categoriesFragment.adapter.onStatusChanged((Boolean) obj);
                databinding.CategoriesBinding pVar = categoriesFragment.binding;
                View view = pVar == null ? null : pVar.loadingView;
                if (view != null) {
                    // Setting visibility to 8 (View.GONE) hides the view and removes it from
                    // layout.
                    view.setVisibility(8);
                }
                return;
            }
        }
    }

    public VisibilityCallback(Object obj, int i) {
        kind = i;
        target = obj;
    }
}
