/*
 * Wraps the inflated home layout and keeps direct references to its drawer, navigation view and
 * included content. Only the static inflate builds it; the private constructor looks each view up
 * once and nests a binding for the included layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * View binding of layout/activity_home.xml, the home screen: the drawer, its navigation view and
 * the included content (layout/content_fragment_main.xml).
 */
public final class ActivityHomeBinding implements ViewBinding {
    private final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    public final ContentFragmentMainBinding include;

    private ActivityHomeBinding(DrawerLayout rootView) {
        this.rootView = rootView;
        drawerLayout = rootView;
        navView = rootView.findViewById(R.id.navView);
        include = ContentFragmentMainBinding.bind(rootView.findViewById(R.id.include));
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards makes the returned view the
        // layout root itself, not the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityHomeBinding((DrawerLayout) root);
    }
}
