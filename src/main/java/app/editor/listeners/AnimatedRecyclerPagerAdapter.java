/*
 * Supplies a ViewPager with pages taken straight from a caller-supplied list of
 * AnimatedRecyclerView instances, one page per list entry. Each page object is the view itself.
 * instantiateItem adds the view to the container and returns it, destroyItem removes it, and
 * isViewFromObject compares by identity. The constructor keeps a reference to the list rather than
 * a copy, so changes to it count once the pager is told its data changed.
 */
package app.editor.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.zaltevio.stickersforwhatsapp.views.customviews.AnimatedRecyclerView;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatedRecyclerPagerAdapter extends PagerAdapter {

    public final ArrayList<AnimatedRecyclerView> recyclerViews;

    @Override
    public final int getCount() {
        return this.recyclerViews.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        // -1 is PagerAdapter.POSITION_UNCHANGED, so on notifyDataSetChanged existing pages stay
        // where they are and are not re-created.
        return -1;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Every page has an empty title, so an attached tab strip shows no text.
        return "";
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // The view is appended to the container; the pager lays pages out by position itself.
        viewGroup.addView((View) recyclerViews.get(position));
        Object obj = this.recyclerViews.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "recyclerViewList[i]");
        return obj;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Intrinsics.checkNotNullParameter(obj, "obj");
        viewGroup.removeView((View) obj);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "obj");
        return view == obj;
    }

    public AnimatedRecyclerPagerAdapter(ArrayList<AnimatedRecyclerView> recyclerViews) {
        this.recyclerViews = recyclerViews;
    }
}
