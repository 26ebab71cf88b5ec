package app.core2;

import android.database.Cursor;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.views.activities.AnimatedStickersActivity;

import java.util.Objects;

/**
 * kind chooses which UI target e() updates; apply() ignores kind and always treats target as a
 * t6.d0_2.
 */
public final class VisibilityCallback implements o.a_2, t6.d0_2.a_2, androidx.lifecycle.u_2 {
    public final int kind;
    public final Object target;

    @Override
    public final Object apply(Object obj) {
        t6.d0_2 store = (t6.d0_2) target;
        Cursor cursor = (Cursor) obj;
        i6.b_2 staticValue = t6.d0_2.y;
        Objects.requireNonNull(store);
        // Each row gives an int id from column 0 and a string from column 1, and each row is
        // recorded as MESSAGE_TOO_OLD. An empty cursor does nothing.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String string = cursor.getString(1);
            store.t(id, p6.c_2.a_2.MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    @Override
    public final void e(Object obj) {
        // Kind 2 expects an AnimatedStickersActivity; every other kind expects a
        // CategoriesFragment, and a mismatch throws ClassCastException.
        switch (kind) {
            case 2: {
                AnimatedStickersActivity activity = (AnimatedStickersActivity) target;
                Boolean b = (Boolean) obj;
                z9.i_2.B(activity, "this$0");
                // The adapter is updated before the loading view is hidden; a null binding skips
                // only the hiding step.
                activity.stickersAdapter.onStatusChanged(b);
                wf.AnimatedStickersBinding po = activity.binding;
                View view = po == null ? null : po.loadingView;
                if (view != null)
                    view.setVisibility(8);
                return;
            }
            default: {
                app.ui.CategoriesFragment categoriesFragment = (app.ui.CategoriesFragment) target;
                int i2 = app.ui.CategoriesFragment.initialIndex;
                z9.i_2.B(categoriesFragment, "this$0");
                // The status object must be a Boolean or null; any other type throws here.
                categoriesFragment.adapter.onStatusChanged((Boolean) obj);
                wf.FragmentCategoriesBinding pVar = categoriesFragment.binding;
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
