/*
 * Stores an offline stickers tab's views, already looked up, and returns root from getRoot, doing
 * no inflation or lookup itself. Unlike the all stickers, categories and animated categories
 * bindings, it takes no offline panel.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_offline_sticker.xml, a home tab; the tab looks its views up and builds this.
 */
public final class FragmentOfflineStickerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imgNoData;
    public final RecyclerView offlineStickersList;
    public final ConstraintLayout viewSearch;
    public final TextView txtNoData;

    /**
     * Arguments are kept as given, without checks.
     */
    public FragmentOfflineStickerBinding(ConstraintLayout root, ImageView imgNoData, RecyclerView offlineStickersList, ConstraintLayout viewSearch, TextView txtNoData) {
        this.root = root;
        this.imgNoData = imgNoData;
        this.offlineStickersList = offlineStickersList;
        this.viewSearch = viewSearch;
        this.txtNoData = txtNoData;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
