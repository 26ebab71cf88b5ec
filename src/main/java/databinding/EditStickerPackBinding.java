/*
 * Stores the pack editing screen's views, already looked up, and returns the first constructor
 * argument from getRoot; it inflates and looks up nothing itself.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltevio.stickersforwhatsapp.views.customviews.AnimatedRecyclerView;

/**
 * View binding of layout/activity_edit_sticker_pack.xml; EditStickerPackActivity finds the views.
 */
public final class EditStickerPackBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView btnBack;
    public final FrameLayout btnSave;
    public final ConstraintLayout header;
    public final AnimatedRecyclerView stickerList;
    public final TextView packName;

    /**
     * Arguments are stored as given without checks; the sticker list is typed as the
     * AnimatedRecyclerView custom view, so the caller must pass that type rather than a plain
     * RecyclerView.
     */
    public EditStickerPackBinding(ConstraintLayout rootView, ImageView btnBack, FrameLayout btnSave, ConstraintLayout header, AnimatedRecyclerView stickerList, TextView packName) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.header = header;
        this.stickerList = stickerList;
        this.packName = packName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
