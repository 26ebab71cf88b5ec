/*
 * Tab listener whose three callbacks do nothing, so registering it adds no behavior on selection,
 * unselection or reselection.
 */
package minovan.ui;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectedNoop implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
