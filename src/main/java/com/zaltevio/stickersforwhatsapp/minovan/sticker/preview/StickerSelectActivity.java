/*
 * Sets up a sticker picker screen made of a ViewPager of grid pages, with a tab strip above it.
 * The boolean "emoji" intent extra decides the mode: emoji mode exposes three pages and shows the
 * tabs, while the other mode exposes one page and hides them. The three RecyclerViews are created
 * once in onCreate and reused: the anonymous PagerAdapter attaches one of them to the pager when a
 * page is shown and detaches it when the page is dropped.
 */
package com.zaltevio.stickersforwhatsapp.minovan.sticker.preview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import base.BaseStickerActivity;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public class StickerSelectActivity extends BaseStickerActivity {
    public boolean isEmoji;

    @Override
    @SuppressLint("WrongConstant")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_sticker);
        // Defaults to true, so a launch without the extra opens in three-page emoji mode.
        this.isEmoji = getIntent().getBooleanExtra("emoji", true);
        final RecyclerView recyclerView = new RecyclerView(this, null, R.style.VerticalRecyclerView);
        final RecyclerView recyclerView2 = new RecyclerView(this, null, R.style.VerticalRecyclerView);
        final RecyclerView recyclerView3 = new RecyclerView(this, null, R.style.VerticalRecyclerView);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager_emoji);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_emoji);
        // 0 is View.VISIBLE and 8 is View.GONE, so in single-page mode the tab strip takes no
        // space.
        tabLayout.setVisibility(this.isEmoji ? 0 : 8);
        // Linked before the adapter is set; the tabs are then built from the adapter's page titles
        // once it arrives.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public final boolean isViewFromObject(View view, Object obj) {
                return view == obj;
            }

            @Override
            public final int getCount() {
                // Outside emoji mode only page 0 exists, so recyclerView2 and recyclerView3 are
                // never attached.
                return isEmoji ? 3 : 1;
            }

            @Override
            public final CharSequence getPageTitle(int i) {
                // Any index other than 0 or 1 falls through to "Emoji 3".
                return i == 0 ? "Emoji 1" : i == 1 ? "Emoji 2" : "Emoji 3";
            }

            @Override
            public final Object instantiateItem(ViewGroup viewGroup, int i) {
                // Each index always maps to the same view object, so destroyItem must remove it
                // before it can be added again, because a view that already has a parent cannot be
                // added a second time.
                if (i == 0) {
                    viewGroup.addView(recyclerView, 0);
                    return recyclerView;
                } else if (i == 1) {
                    viewGroup.addView(recyclerView2, 0);
                    return recyclerView2;
                } else {
                    viewGroup.addView(recyclerView3, 0);
                    return recyclerView3;
                }
            }

            @Override
            public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
                viewGroup.removeView((View) obj);
            }
        });
        // Every page lays out its items in a 4-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView3.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is android.R.id.home, so the toolbar's Up button behaves like Back and other
        // items go to the superclass.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
