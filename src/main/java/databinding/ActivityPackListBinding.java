/*
 * Unlike the inflating bindings, it performs no lookups itself: the constructor only stores the
 * views it is given, and getRoot returns the first argument.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/activity_pack_list.xml (a category's pack list); PackListActivity finds
 * the views and builds it.
 */
public final class ActivityPackListBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView imgNoData;
    public final FrameLayout mBanner;
    public final RecyclerView packList;
    public final ConstraintLayout rootLayout;
    public final TextView txtNoData;

    /**
     * No argument is checked, so a null passed here stays null in its field; rootView and
     * rootLayout are separate arguments, and the code does not require them to be the same view.
     */
    public ActivityPackListBinding(ConstraintLayout rootView, ImageView imgNoData, FrameLayout mBanner,
                                   RecyclerView packList, ConstraintLayout rootLayout, TextView txtNoData) {
        this.rootView = rootView;
        this.imgNoData = imgNoData;
        this.mBanner = mBanner;
        this.packList = packList;
        this.rootLayout = rootLayout;
        this.txtNoData = txtNoData;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
