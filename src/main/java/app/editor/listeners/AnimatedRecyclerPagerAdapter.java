package app.editor.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class AnimatedRecyclerPagerAdapter extends PagerAdapter {
    public final ArrayList<RecyclerView> recyclerViews;

    public AnimatedRecyclerPagerAdapter(ArrayList<RecyclerView> recyclerViews) {
        this.recyclerViews = recyclerViews;
    }

    @Override
    public int getCount() {
        return recyclerViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return -1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        viewGroup.addView(recyclerViews.get(position), position);
        return recyclerViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
