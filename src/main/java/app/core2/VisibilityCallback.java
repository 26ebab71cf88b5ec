package app.core2;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zaltevio.stickersforwhatsapp.views.activities.AnimatedStickersActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind chooses which UI target onChanged() updates: the value is the search state; the list leaves
 * (false) or enters (true) search mode and the no-result view is hidden. (The role of apply copies
 * datatransport's event-store internals, which are not served: it stays in the comment below.)
 */
public final class VisibilityCallback implements Observer<Object> {
    public final int kind;
    public final Object target;

    /*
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
    */

    @Override
    public final void onChanged(Object obj) {
        // Kind 2 expects an AnimatedStickersActivity; every other kind expects a
        // CategoriesFragment, and a mismatch throws ClassCastException.
        switch (kind) {
            case 2: {
                AnimatedStickersActivity activity = (AnimatedStickersActivity) target;
                Boolean b = (Boolean) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The adapter is updated before the no-result view is hidden; a null binding skips
                // only the hiding step.
                activity.stickersAdapter.setSearchMode(b);
                databinding.AnimatedStickersBinding po = activity.binding;
                View view = po == null ? null : po.mViewSerach;
                if (view != null)
                    view.setVisibility(8);
                return;
            }
            default: {
                app.ui.CategoriesFragment categoriesFragment = (app.ui.CategoriesFragment) target;
                int i2 = app.ui.CategoriesFragment.FLAGS;
                Intrinsics.checkNotNullParameter(categoriesFragment, "this$0");
                // The status object must be a Boolean or null; any other type throws here.
                categoriesFragment.adapter.resetCategories((Boolean) obj);
                databinding.CategoriesBinding pVar = categoriesFragment.binding;
                View view = pVar == null ? null : pVar.viewSearch;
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
