/*
 * Inflates the pack detail layout and keeps direct references to its views, each looked up once by
 * id in the private constructor. Only the static inflate builds it, with no parent, so the caller
 * must attach getRoot itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * View binding of layout/activity_pack_detail.xml, the pack detail screen.
 */
public final class ActivityPackDetailBinding implements ViewBinding {
    /**
     * rootView backs getRoot, and rootLayout is set from the same object, so both name the layout
     * root.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout constraintLayout10;
    public final ConstraintLayout constraintLayout3;
    public final ImageView imageView11;
    public final TextView mTitleOfPack;
    public final TextView mSizeOfPack;
    public final TextView mBtnLikes;
    public final TextView tvProgress;
    public final View progressView;
    public final RecyclerView mListPacksStickers;
    public final ImageView stickerDetailsExpandedSticker;
    public final ConstraintLayout mAddToWhatsappContainer;
    public final TextView mAddToWhatsapp;
    public final View mHome;
    public final View mRateUs;
    public final android.widget.FrameLayout container;

    /**
     * Each findViewById searches the whole tree under the root; an id missing from the layout
     * leaves its field null, and a view of a type other than the field's throws ClassCastException
     * on assignment.
     */
    private ActivityPackDetailBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.constraintLayout10 = rootView.findViewById(R.id.constraintLayout10);
        this.constraintLayout3 = rootView.findViewById(R.id.constraintLayout3);
        this.imageView11 = rootView.findViewById(R.id.imageView11);
        this.mTitleOfPack = rootView.findViewById(R.id.mTitleOfPack);
        this.mSizeOfPack = rootView.findViewById(R.id.mSizeOfPack);
        this.mBtnLikes = rootView.findViewById(R.id.mBtnLikes);
        this.tvProgress = rootView.findViewById(R.id.tvProgress);
        this.progressView = rootView.findViewById(R.id.progressView);
        this.mListPacksStickers = rootView.findViewById(R.id.mListPacksStickers);
        this.stickerDetailsExpandedSticker = rootView.findViewById(R.id.sticker_details_expanded_sticker);
        this.mAddToWhatsappContainer = rootView.findViewById(R.id.mAddToWhatsappContainer);
        this.mAddToWhatsapp = rootView.findViewById(R.id.mAddToWhatsapp);
        this.mHome = rootView.findViewById(R.id.mHome);
        this.mRateUs = rootView.findViewById(R.id.mRateUs);
        this.container = rootView.findViewById(R.id.container);
    }

    public static ActivityPackDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, the root's layout params are not resolved against
        // any parent; the cast requires the layout's root to be a ConstraintLayout.
        return new ActivityPackDetailBinding((ConstraintLayout) inflater.inflate(R.layout.activity_pack_detail, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
