/*
 * Binds an already inflated home content layout, looking each child up once under the root and
 * nesting a binding for the create sheet. Only the static bind builds it, from a view the caller
 * already has; ActivityHomeBinding calls it for its included view, so this binding never inflates
 * anything.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.skyfishjy.library.RippleBackground;
import com.zaltevio.stickersforwhatsapp.views.customviews.CustomViewPager;
import com.zaltevio.stickersforwhatsapp.views.customviews.searchbar.SimpleSearchView;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * View binding of layout/content_fragment_main.xml, the home content included in activity_home:
 * toolbar, search, tabs, pager, the create button and the create sheet.
 */
public final class ContentFragmentMainBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout mAppBarLayout;
    public final Toolbar toolbarMain;
    public final SimpleSearchView searchView;
    public final TabLayout tabMain;
    public final CustomViewPager viewPager;
    public final RippleBackground btnOpenGallery;
    public final FrameLayout bottomSheetContainer;
    public final SelectionBottomSheetBinding selectionBottomSheet;

    /**
     * Lookups search the whole subtree under the root, so the views may sit at any depth; an id
     * missing from the layout leaves its field null.
     */
    private ContentFragmentMainBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        coordinatorLayout = rootView;
        mAppBarLayout = rootView.findViewById(R.id.mAppBarLayout);
        toolbarMain = rootView.findViewById(R.id.toolbarMain);
        searchView = rootView.findViewById(R.id.searchView);
        tabMain = rootView.findViewById(R.id.tabMain);
        viewPager = rootView.findViewById(R.id.viewPager);
        btnOpenGallery = rootView.findViewById(R.id.btnOpenGallery);
        bottomSheetContainer = rootView.findViewById(R.id.bottomSheetContainer);
        // The create sheet gets its own binding built from the view with this id, so its close
        // view and buttons are reached through selectionBottomSheet.
        selectionBottomSheet = SelectionBottomSheetBinding.bind(rootView.findViewById(R.id.selectionBottomSheet));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ContentFragmentMainBinding bind(View root) {
        // The cast needs the given view to be a CoordinatorLayout, otherwise it throws
        // ClassCastException.
        return new ContentFragmentMainBinding((CoordinatorLayout) root);
    }
}
