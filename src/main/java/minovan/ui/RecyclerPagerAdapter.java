/*
 * Pager adapter whose pages are a list of AnimatedRecyclerView instances, one per page. Each view
 * is added to the container when its page is instantiated and removed when the page is destroyed.
 * The view itself serves as the page's key object, so isViewFromObject compares by identity.
 */
package minovan.ui;

import android.view.View;
import android.view.ViewGroup;

import com.zaltevio.stickersforwhatsapp.views.customviews.AnimatedRecyclerView;

import java.util.ArrayList;

public final class RecyclerPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final ArrayList<AnimatedRecyclerView> recyclerViews;

    public RecyclerPagerAdapter(ArrayList<AnimatedRecyclerView> arrayList) {

        // The list is kept by reference, so getCount follows later changes to it, and the pager
        // must be notified whenever those changes happen.
        this.recyclerViews= arrayList;
    }

    @Override
    public final int getCount() {
        return this.recyclerViews.size();
    }

    @Override
    public final int getItemPosition(Object obj) {
        return -1;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return "";
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // The view is appended to the container; the pager tracks pages by object, not child index.
        viewGroup.addView(this.recyclerViews.get(i));
        Object obj = this.recyclerViews.get(i);
        return obj;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }
}
