/*
 * Stores an animated categories tab's views, already looked up, and returns root from getRoot,
 * doing no inflation or lookup itself. The offline panel arrives as a nested NoInternetBinding, so
 * its retry button is reached through noInternet.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_animated_categories.xml, a home tab; the tab looks its views up and builds this.
 */
public final class FragmentAnimatedCategoriesBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imgNoData;
    public final RecyclerView animatedCategoriesList;
    public final NoInternetBinding noInternet;
    public final ConstraintLayout searchBar;
    public final TextView txtNoData;

    /**
     * Each argument is kept as given; nothing is validated, so a null argument gives a null field.
     */
    public FragmentAnimatedCategoriesBinding(ConstraintLayout root, ImageView imgNoData, RecyclerView animatedCategoriesList, NoInternetBinding noInternet, ConstraintLayout searchBar, TextView txtNoData) {
        this.root = root;
        this.imgNoData = imgNoData;
        this.animatedCategoriesList = animatedCategoriesList;
        this.noInternet = noInternet;
        this.searchBar = searchBar;
        this.txtNoData = txtNoData;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
