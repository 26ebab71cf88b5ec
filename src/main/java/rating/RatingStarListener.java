package rating;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;
import com.zaltevio.stickersforwhatsapp.views.customviews.ratingbar.CustomRatingView;

/**
 * The rating dialog's star listener: CustomRatingView hands the chosen rating to its owner, the
 * home screen.
 */
public final class RatingStarListener implements CustomRatingView.OnStarChangeListener {
    /**
     * The home screen that receives the chosen rating.
     */
    public final FragmentMain owner;
    public final int kind;

    public RatingStarListener(FragmentMain owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
