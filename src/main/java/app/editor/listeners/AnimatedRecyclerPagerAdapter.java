package app.editor.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.zaltevio.stickersforwhatsapp.views.customviews.AnimatedRecyclerView;

import java.util.ArrayList;

import a2.a_2;

/**
 * Pager adapter whose pages are the given recycler views, one per position.
 */
public final class AnimatedRecyclerPagerAdapter extends a_2 {

    public final ArrayList<AnimatedRecyclerView> recyclerViews;

    @Override
    public final int c() {
        return this.recyclerViews.size();
    }

    @Override
    public final int d(Object object) {
        z9.i_2.B(object, "object");
        return -1;
    }

    @Override
    public final CharSequence e(int position) {
        return "";
    }

    @Override
    public final Object f(ViewGroup viewGroup, int position) {
        z9.i_2.B(viewGroup, "viewGroup");
        // The view is inserted at index position in the container, which needs at least that many
        // children already attached.
        viewGroup.addView((View) recyclerViews.get(position), position);
        Object obj = this.recyclerViews.get(position);
        z9.i_2.A(obj, "recyclerViewList[i]");
        return obj;
    }

    @Override
    public final boolean g(View view, Object obj) {
        z9.i_2.B(view, "view");
        z9.i_2.B(obj, "obj");
        // Page objects are the views themselves, so identity comparison is enough.
        return view == obj;
    }

    public AnimatedRecyclerPagerAdapter(ArrayList<AnimatedRecyclerView> recyclerViews) {
        this.recyclerViews = recyclerViews;
    }
}
