/*
 * Pager listener for the main screen that reacts only to page selection: it stores the new index,
 * asks the activity to rebuild its options menu and toggles the gallery button. Scroll and
 * scroll-state events are ignored. The button lookup walks from binding to the included content
 * binding to btnOpenGallery, and it returns early when any link in that chain is null, for example
 * when the fragment's binding is not set.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import databinding.ContentFragmentMainBinding;
import databinding.ActivityHomeBinding;

/**
 * Keeps the view model's currentTab in step with the pager. It also hides the create button on
 * page 4 and shows it on every other page.
 */
public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final FragmentMain fragment;
    
    public MainPageChangeListener(final FragmentMain fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onPageScrollStateChanged(final int n) {
    }
    
    @Override
    public final void onPageScrolled(final int n, final float n2, final int n3) {
    }
    
    @Override
    public final void onPageSelected(final int selectedPage) {
        final FragmentMain fragment = this.fragment;
        final int default_TAB = FragmentMain.DEFAULT_INDEX;
        // Pages are numbered from 0, so selecting the third page stores 2.
        fragment.getMainViewModel().currentTab = selectedPage;
        final FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            // invalidateOptionsMenu makes the activity rebuild its menu, so menu items can follow
            // the selected page.
            activity.invalidateOptionsMenu();
        }
        // Page 4 hides the create button (8 is View.GONE), and any other page shows it (0 is
        // View.VISIBLE).
        if (selectedPage == 4) {
            // Both branches use the same null-safe chain; a missing binding or content ends the
            // method without changing visibility.
            final ActivityHomeBinding binding = this.fragment.binding;
            View root2;
            if (binding != null) {
                final ContentFragmentMainBinding content = binding.include;
                View root;
                if (content != null) {
                    root = content.btnOpenGallery;
                }
                else {
                    root = null;
                }
                root2 = root;
            }
            else {
                root2 = null;
            }
            if (root2 == null) {
                return;
            }
            root2.setVisibility(8);
        }
        else {
            final ActivityHomeBinding binding2 = this.fragment.binding;
            View root4;
            if (binding2 != null) {
                final ContentFragmentMainBinding content2 = binding2.include;
                View root3;
                if (content2 != null) {
                    root3 = content2.btnOpenGallery;
                }
                else {
                    root3 = null;
                }
                root4 = root3;
            }
            else {
                root4 = null;
            }
            // Example: selecting page 3 reaches here, and the button is made visible if it exists.
            if (root4 == null) {
                return;
            }
            root4.setVisibility(0);
        }
    }
}
