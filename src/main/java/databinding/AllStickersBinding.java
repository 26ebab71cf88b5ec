/*
 * Stores views the tab has already looked up as public fields and returns root from getRoot, doing
 * no inflation or lookup itself. The offline panel arrives as a nested NoInternetBinding, so its
 * retry button is reached through mNoInternetView.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_all_stickers.xml, a home tab; the tab looks its views up and builds this.
 */
public final class AllStickersBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imgNoData;
    public final RecyclerView mAllStickersList;
    public final NoInternetBinding mNoInternetView;
    public final ConstraintLayout mViewSerach;
    public final TextView txtNoData;

    /**
     * Arguments are stored as given and unchecked; a null argument becomes a null field.
     */
    public AllStickersBinding(ConstraintLayout root, ImageView imgNoData, RecyclerView mAllStickersList, NoInternetBinding mNoInternetView, ConstraintLayout mViewSerach, TextView txtNoData) {
        this.root = root;
        this.imgNoData = imgNoData;
        this.mAllStickersList = mAllStickersList;
        this.mNoInternetView = mNoInternetView;
        this.mViewSerach = mViewSerach;
        this.txtNoData = txtNoData;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
