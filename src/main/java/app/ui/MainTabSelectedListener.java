/*
 * Tab listener that keeps the pager in step with the tab bar through its parent class and
 * recolours the tab icons. The selected tab's icon is tinted white, and a tab that loses selection
 * gets the tabSelectedColor resource. Reselecting a tab only checks its argument. Each recolouring
 * sits in a try block that swallows exceptions, so a detached fragment or a tab with no icon
 * leaves the icon unchanged.
 */
package app.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.zaltevio.stickersforwhatsapp.views.customviews.CustomViewPager;
import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import kotlin.jvm.internal.Intrinsics;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class MainTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener
{
    public final FragmentMain fragmentMain;
    
    public MainTabSelectedListener(final FragmentMain fragmentMain, final CustomViewPager customViewPager) {
        super(customViewPager);
        this.fragmentMain = fragmentMain;
    }
    
    @Override
    public final void onTabReselected(final TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter((Object)tab, "tab");
    }
    
    @Override
    public final void onTabSelected(final TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter((Object)tab, "tab");
        // The parent call moves the pager to the tab's position before the icon is tinted.
        super.onTabSelected(tab);
        try {
            final Context context = this.fragmentMain.getContext();
            Intrinsics.checkNotNull((Object)context);
            final int color = ContextCompat.getColor(context, android.R.color.white);
            final Drawable icon = tab.getIcon();
            Intrinsics.checkNotNull((Object)icon);
            // SRC_IN keeps the icon's shape and replaces its colours with the given one.
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        catch (Exception ex) {}
    }
    
    @Override
    public final void onTabUnselected(final TabLayout.Tab tab) {
        try {
            final Context context = this.fragmentMain.getContext();
            Intrinsics.checkNotNull((Object)context);
            final int color = ContextCompat.getColor(context, R.color.tabSelectedColor);
            final Drawable icon = tab.getIcon();
            Intrinsics.checkNotNull((Object)icon);
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        catch (Exception ex) {}
    }
}
