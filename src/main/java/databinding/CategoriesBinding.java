/*
 * Stores a categories tab's views, already looked up, as public fields and returns root from
 * getRoot, doing no inflation or lookup itself. The offline panel comes as a nested
 * NoInternetBinding, so its retry button is reached through noInternetLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_catagories.xml, a home tab; the tab looks its views up and builds this.
 */
public final class CategoriesBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imgNoData;
    public final RecyclerView allCategoriesList;
    public final NoInternetBinding noInternetLayout;
    public final ConstraintLayout viewSearch;
    public final TextView txtNoData;

    /**
     * Every argument is stored as given; nothing is checked, so a null argument leaves its field
     * null.
     */
    public CategoriesBinding(ConstraintLayout root, ImageView imgNoData, RecyclerView allCategoriesList, NoInternetBinding noInternetLayout, ConstraintLayout viewSearch, TextView txtNoData) {
        this.root = root;
        this.imgNoData = imgNoData;
        this.allCategoriesList = allCategoriesList;
        this.noInternetLayout = noInternetLayout;
        this.viewSearch = viewSearch;
        this.txtNoData = txtNoData;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
