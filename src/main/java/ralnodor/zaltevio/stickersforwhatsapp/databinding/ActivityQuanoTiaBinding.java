/*
 * Gives the video sticker editor typed references to its views: inflate builds the layout with no
 * parent, and the constructor looks up every control once by id. getRoot returns the
 * CoordinatorLayout root for the caller to show.
 */
package ralnodor.zaltevio.stickersforwhatsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zaltevio.stickersforwhatsapp.minovan.sticker.StickerView;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * View binding of layout/activity_quano_tia.xml, the video sticker editor.
 */
public final class ActivityQuanoTiaBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    /**
     * The buttons and icons are typed as plain View, so only View members such as click listeners
     * reach them through this binding, whatever widget the layout uses.
     */
    public final View btnBack;
    public final View btnCropFrame;
    public final View btnReset;
    public final View imgDone;
    public final View imgSticker;
    public final View imgText;
    public final View imgUndo;
    public final PlayerView playerView;
    public final StickerView stickerView;

    private ActivityQuanoTiaBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        btnBack = rootView.findViewById(R.id.btn_back);
        btnCropFrame = rootView.findViewById(R.id.btnCropFrame);
        btnReset = rootView.findViewById(R.id.btn_reset);
        imgDone = rootView.findViewById(R.id.imgDone);
        imgSticker = rootView.findViewById(R.id.imgSticker);
        imgText = rootView.findViewById(R.id.imgText);
        imgUndo = rootView.findViewById(R.id.imgUndo);
        playerView = rootView.findViewById(R.id.player_view);
        stickerView = rootView.findViewById(R.id.sticker_view);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityQuanoTiaBinding inflate(LayoutInflater inflater) {
        // Nothing is attached to a parent here; the cast needs the layout's root to be a
        // CoordinatorLayout, or it throws ClassCastException.
        View root = inflater.inflate(R.layout.activity_quano_tia, null, false);
        return new ActivityQuanoTiaBinding((CoordinatorLayout) root);
    }
}
