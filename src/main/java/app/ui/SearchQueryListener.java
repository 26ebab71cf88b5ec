/*
 * Routes search text from the main screen's search bar to a per-tab LiveData in the main view
 * model, chosen by the pager's current page, 0 through 4. Each text change publishes at once; a
 * submit publishes the same way and then hides the soft keyboard. Each page check re-reads
 * binding, include and viewPager and treats any null link as no match. Both handlers swallow every
 * exception, so a query entered while the views are missing is dropped without notice.
 */
package app.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.zaltevio.stickersforwhatsapp.views.customviews.searchbar.SimpleSearchView;
import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import databinding.ContentFragmentMainBinding;
import databinding.ActivityHomeBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryListener implements SimpleSearchView.OnQueryTextListener
{
    public final FragmentMain fragment;
    
    public SearchQueryListener(final FragmentMain fragmentMain) {
        this.fragment = fragmentMain;
    }
    
    /**
     * Closing the search bar leaves the last published query in place; nothing is cleared.
     */
    @Override
    public final void onClose() {
    }
    
    @Override
    public final void onQueryTextChange(final String s) {
        // Kotlin's non-null check throws for a null text, and it runs before the try block, so
        // that exception is not caught.
        Intrinsics.checkNotNullParameter((Object)s, "newText");
        try {
            // the first tab is checked on its own, the other tabs share one chain
            final ActivityHomeBinding binding = this.fragment.binding;
            ContentFragmentMainBinding content;
            ViewPager viewPager;
            // After page 0 publishes, execution still runs the chain below; none of its tests
            // match, so it ends at the return.
            if (binding != null && (content = binding.include) != null && (viewPager = content.viewPager) != null && viewPager.getCurrentItem() == 0) {
                this.fragment.getMainViewModel().queryTab0.setValue(s);
            }
            // Exactly one branch of the chain sets this; the final else returns when the page is
            // none of 1 to 4, so setValue is never reached without a target.
            final MutableLiveData<String> mutableLiveData;
            final ActivityHomeBinding binding2 = this.fragment.binding;
            ContentFragmentMainBinding content2;
            ViewPager viewPager2;
            if (binding2 != null && (content2 = binding2.include) != null && (viewPager2 = content2.viewPager) != null && viewPager2.getCurrentItem() == 1) {
                mutableLiveData = this.fragment.getMainViewModel().queryTab1;
            }
            else {
                final ActivityHomeBinding binding3 = this.fragment.binding;
                ContentFragmentMainBinding content3;
                ViewPager viewPager3;
                // Example: on page 2 the test for page 1 fails and the test for page 2 matches, so
                // the text goes to queryTab2.
                if (binding3 != null && (content3 = binding3.include) != null && (viewPager3 = content3.viewPager) != null && viewPager3.getCurrentItem() == 2) {
                    mutableLiveData = this.fragment.getMainViewModel().queryTab2;
                }
                else {
                    final ActivityHomeBinding binding4 = this.fragment.binding;
                    ContentFragmentMainBinding content4;
                    ViewPager viewPager4;
                    if (binding4 != null && (content4 = binding4.include) != null && (viewPager4 = content4.viewPager) != null && viewPager4.getCurrentItem() == 3) {
                        mutableLiveData = this.fragment.getMainViewModel().queryTab3;
                    }
                    else {
                        final ActivityHomeBinding binding5 = this.fragment.binding;
                        ContentFragmentMainBinding content5;
                        ViewPager viewPager5;
                        // This is reached for page 0 after queryTab0 was set, for pages above 4,
                        // or when a view is missing; each case returns without a second publish.
                        if (binding5 == null || (content5 = binding5.include) == null || (viewPager5 = content5.viewPager) == null || viewPager5.getCurrentItem() != 4) {
                            return;
                        }
                        mutableLiveData = this.fragment.getMainViewModel().queryTab4;
                    }
                }
            }
            // LiveData.setValue requires the main thread, where view listeners such as this one
            // are normally called.
            mutableLiveData.setValue(s);
        }
        catch (Exception ex) {}
    }
    
    @Override
    public final void onQueryTextSubmit(final String s) {
        // As with text changes, a null query throws before the try block.
        Intrinsics.checkNotNullParameter((Object)s, "query");
        try {
            // Unlike onQueryTextChange, this is a single else-if chain, so exactly one tab or none
            // receives the submitted query.
            final ActivityHomeBinding binding = this.fragment.binding;
            ContentFragmentMainBinding content;
            ViewPager viewPager;
            if (binding != null && (content = binding.include) != null && (viewPager = content.viewPager) != null && viewPager.getCurrentItem() == 0) {
                this.fragment.getMainViewModel().queryTab0.setValue(s);
            }
            else {
                final ActivityHomeBinding binding2 = this.fragment.binding;
                ContentFragmentMainBinding content2;
                ViewPager viewPager2;
                if (binding2 != null && (content2 = binding2.include) != null && (viewPager2 = content2.viewPager) != null && viewPager2.getCurrentItem() == 1) {
                    this.fragment.getMainViewModel().queryTab1.setValue(s);
                }
                else {
                    final ActivityHomeBinding binding3 = this.fragment.binding;
                    ContentFragmentMainBinding content3;
                    ViewPager viewPager3;
                    if (binding3 != null && (content3 = binding3.include) != null && (viewPager3 = content3.viewPager) != null && viewPager3.getCurrentItem() == 2) {
                        this.fragment.getMainViewModel().queryTab2.setValue(s);
                    }
                    else {
                        final ActivityHomeBinding binding4 = this.fragment.binding;
                        ContentFragmentMainBinding content4;
                        ViewPager viewPager4;
                        if (binding4 != null && (content4 = binding4.include) != null && (viewPager4 = content4.viewPager) != null && viewPager4.getCurrentItem() == 3) {
                            this.fragment.getMainViewModel().queryTab3.setValue(s);
                        }
                        else {
                            final ActivityHomeBinding binding5 = this.fragment.binding;
                            ContentFragmentMainBinding content5;
                            ViewPager viewPager5;
                            if (binding5 != null && (content5 = binding5.include) != null && (viewPager5 = content5.viewPager) != null && viewPager5.getCurrentItem() == 4) {
                                this.fragment.getMainViewModel().queryTab4.setValue(s);
                            }
                        }
                    }
                }
            }
            // The keyboard is hidden after publishing, whether or not a tab matched.
            final ActivityHomeBinding binding6 = this.fragment.binding;
            SimpleSearchView searchView;
            ContentFragmentMainBinding content6;
            if (binding6 != null && (content6 = binding6.include) != null) {
                searchView = content6.searchView;
            }
            else {
                searchView = null;
            }
            // If there is no search view, this check throws, and the catch drops it, leaving the
            // keyboard open.
            Intrinsics.checkNotNull((Object)searchView);
            ((InputMethodManager) searchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
        catch (Exception ex) {}
    }
}
