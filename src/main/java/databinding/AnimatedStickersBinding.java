/*
 * Stores the views of an animated packs screen, already looked up, and returns the first
 * constructor argument from getRoot; it does no inflation or lookup itself.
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
 * View binding of layout/activity_animated_stickers.xml (a category's animated packs);
 * AnimatedStickersActivity finds the views and builds it.
 */
public final class AnimatedStickersBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Callers read this field as ImgNoData; the constructor fills it from the imgNoData parameter.
     */
    public final ImageView ImgNoData;
    public final RecyclerView mAllStickersList;
    public final FrameLayout mBanner;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout mViewSerach;
    public final TextView txtNoData;

    /**
     * Parameters are stored unchecked in the order given; rootView and rootLayout arrive
     * separately, so the code does not require them to be the same view.
     */
    public AnimatedStickersBinding(ConstraintLayout rootView, ImageView imgNoData, RecyclerView mAllStickersList,
                                   FrameLayout mBanner, ConstraintLayout rootLayout, ConstraintLayout mViewSerach,
                                   TextView txtNoData) {
        this.rootView = rootView;
        this.ImgNoData = imgNoData;
        this.mAllStickersList = mAllStickersList;
        this.mBanner = mBanner;
        this.rootLayout = rootLayout;
        this.mViewSerach = mViewSerach;
        this.txtNoData = txtNoData;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
