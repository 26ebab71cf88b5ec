/*
 * Stores the views of a created pack's screen, already looked up by the caller, and returns the
 * first constructor argument from getRoot. It inflates and looks up nothing itself, so every field
 * is whatever view, or null, the caller passed.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltevio.stickersforwhatsapp.views.customviews.AnimatedRecyclerView;

/**
 * View binding of layout/activity_my_sticker_pack.xml; MyStickerPackActivity finds the views.
 */
public final class MyStickerPackBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView btnBack;
    public final FrameLayout btnMenu;
    public final ConstraintLayout constraintLayout9;
    public final View devideLine;
    public final ConstraintLayout header;
    public final ImageView imageView11;
    public final TextView mAddToWhatsapp;
    public final ConstraintLayout mAddToWhatsappContainer;
    public final TextView mTitleOfPack;
    public final ConstraintLayout mbtnAddSticker;
    public final ImageView stickerDetailsExpandedSticker;
    /**
     * Typed as the AnimatedRecyclerView custom view, so the caller must pass that type here.
     */
    public final AnimatedRecyclerView stickerList;
    public final TextView tvPackDesc;

    /**
     * The fourteen parameters are assigned to fields of the same names; since several share a
     * type, swapping two of the same type at the call site would still compile and bind the wrong
     * views.
     */
    public MyStickerPackBinding(ConstraintLayout rootView, ImageView btnBack, FrameLayout btnMenu, ConstraintLayout constraintLayout9, View devideLine, ConstraintLayout header, ImageView imageView11, TextView mAddToWhatsapp, ConstraintLayout mAddToWhatsappContainer, TextView mTitleOfPack, ConstraintLayout mbtnAddSticker, ImageView stickerDetailsExpandedSticker, AnimatedRecyclerView stickerList, TextView tvPackDesc) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnMenu = btnMenu;
        this.constraintLayout9 = constraintLayout9;
        this.devideLine = devideLine;
        this.header = header;
        this.imageView11 = imageView11;
        this.mAddToWhatsapp = mAddToWhatsapp;
        this.mAddToWhatsappContainer = mAddToWhatsappContainer;
        this.mTitleOfPack = mTitleOfPack;
        this.mbtnAddSticker = mbtnAddSticker;
        this.stickerDetailsExpandedSticker = stickerDetailsExpandedSticker;
        this.stickerList = stickerList;
        this.tvPackDesc = tvPackDesc;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
