/*
 * Draws a row of star ImageViews that show a rating in half-star steps. stars holds the rating
 * doubled, so 3.5 stars is stored as 7. Touches map the x position to half-star units, which
 * calculateStars clamps and updateStarViews redraws. On release with a listener set, the halved
 * rating is posted to the listener owner's handler with a one second delay. onMeasure and onLayout
 * line the stars up left to right with padding between them.
 */
package com.zaltevio.stickersforwhatsapp.views.customviews.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.RateAppRunnable;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import java.util.ArrayList;

import app.logging.Logger;

import rating.RatingStarListener;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public class CustomRatingView extends ViewGroup {
    public final Context context;

    /**
     * Stars are created from this count only once, in the constructor; setMax only changes the
     * field.
     */
    public int max;
    /**
     * Gap in pixels between stars, used by onMeasure and onLayout, not the View padding.
     */
    public int padding;
    public int starWidth;
    public int starHeight;
    /**
     * Given in stars and compared as minStar * 2 against the half-star units in stars.
     */
    public float minStar;
    public float stars;
    public int emptyStarResId;
    public int fullStarResId;
    public int halfStarResId;
    /**
     * Only gates ACTION_MOVE; a tap on ACTION_DOWN still changes the rating when a listener is
     * set.
     */
    public boolean canChange;

    /**
     * Holds the star ImageViews in the same order as the children.
     */
    public ArrayList starViews = new ArrayList();

    public CustomRatingView.OnStarChangeListener onStarChangeListener;

    /**
     * The last drawn value, so a touch that maps to the same unit skips the redraw.
     */
    public float lastStars;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (onStarChangeListener != null) {
                    Logger.log("Eventhapped 4");
                    // Half-star width is width / max / 2 using integer division; for example,
                    // width 200 and max 5 gives 20 px, so x = 45 maps to 45 / 20 = 2, plus 1 is 3,
                    // or 1.5 stars.
                    this.stars = this.calculateStars((int) (event.getX() / (float) (this.getWidth() / this.max / 2)) + 1);
                    if (this.lastStars != this.stars) {
                        this.lastStars = this.stars;
                        this.updateStarViews();
                    }
                }
                Logger.log("Eventhapped 1");
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canChange) {
                    Logger.log("Eventhapped 3");
                    return false;
                }
                Logger.log("Eventhapped 2");
                this.stars = this.calculateStars((int) (event.getX() / (float) (this.getWidth() / this.max / 2)) + 1);
                if (this.lastStars != this.stars) {
                    this.lastStars = this.stars;
                    this.updateStarViews();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (onStarChangeListener != null) {
                    Logger.log("Eventhapped 4");
                    CustomRatingView.OnStarChangeListener it = this.onStarChangeListener;
                    // Converts half-star units back to stars, for example 7 becomes 3.5.
                    float rating = this.stars / (float) 2;
                    // Assumes the listener is a RatingStarListener whose owner is a FragmentMain.
                    FragmentMain fragment = ((RatingStarListener) it).owner;
                    int fragmentFlag = FragmentMain.DEFAULT_INDEX;
                    // Posts the rating to the fragment after a one second delay
                    try {
                        RateAppRunnable update = new RateAppRunnable(rating, fragment);
                        fragment.handler.removeCallbacks(update);
                        fragment.handler.postDelayed(update, 1000L);
                    } catch (Exception e) {
                    }
                }

                break;
        }

        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN.
        return true;

    }

    public CustomRatingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.context = context;


        // Defaults are 5 stars, 10 px padding, 40 by 40 px stars and a rating of 0; the XML rating
        // is doubled into half-star units.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRatingView);
        max = typedArray.getInteger(5, 5);
        padding = ((int) typedArray.getDimension(7, 10));
        starWidth = ((int) typedArray.getDimension(9, 40));
        starHeight = ((int) typedArray.getDimension(8, 40));
        minStar = typedArray.getFloat(6, 0);
        stars = (typedArray.getFloat(1, (float) 0) * (float) 2);
        emptyStarResId = typedArray.getResourceId(2, R.drawable.ic_empty_star);
        // Without an attribute, a half star uses the same drawable as a full star.
        halfStarResId = typedArray.getResourceId(4, R.drawable.ic_fill_star);
        fullStarResId = typedArray.getResourceId(3, R.drawable.ic_fill_star);
        canChange = typedArray.getBoolean(0, true);

        for (int i = 0; i < max; i++) {
            ImageView view = new ImageView(this.context);
            // Every star starts empty, and onFinishInflate later draws the actual rating.
            view.setImageResource(R.drawable.ic_empty_star);
            ViewGroup.LayoutParams params = this.generateDefaultLayoutParams();
            params.width = starWidth;
            params.height = starHeight;
            view.setLayoutParams(params);
            this.addView(view);
            starViews.add(view);
        }

        typedArray.recycle();
    }

    public final float calculateStars(int stars) {
        // Clamps into the range minStar * 2 to max * 2; with max 5 and minStar 1, 12 becomes 10, 1
        // becomes 2, and 7 stays 7.
        return ((stars > (int) (max * 2) ? ((float) (max * 2)) : ((float) stars < minStar * (float) 2 ? (float) minStar * (float) 2 : (float) stars)));
    }

    public final void updateStarViews() {

        if (this.stars < minStar * 2) {
            this.stars = (float) minStar * (float) 2;
        }

        // Even values draw only whole stars. Odd values draw one half star, for example 7 gives
        // indexes 0 to 2 full, 3 half and 4 empty. The int cast drops any fraction set through
        // setStars.
        if ((int) this.stars % 2 == 0) {
            for (int starIndex = 0; starIndex < max; starIndex++) {
                if (starIndex < (int) this.stars / 2) {
                    this.setFullView((ImageView) starViews.get(starIndex));
                } else {
                    this.setEmptyView((ImageView) starViews.get(starIndex));
                }
            }

        } else {
            for (int starIndex = 0; starIndex < max; starIndex++) {
                if (starIndex < (int) this.stars / 2) {
                    this.setFullView((ImageView) starViews.get(starIndex));
                } else if (starIndex == (int) this.stars / 2) {
                    this.setHalfView((ImageView) starViews.get(starIndex));
                } else {
                    this.setEmptyView((ImageView) starViews.get(starIndex));
                }
            }

        }
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Used for children inflated from XML; stars created in the constructor get plain default
        // params instead.
        return new ViewGroup.MarginLayoutParams(this.getContext(), attrs);
    }

    public void setEmptyView(ImageView view) {
        view.setImageResource(emptyStarResId);
    }


    public void setHalfView(ImageView view) {
        view.setImageResource(halfStarResId);
    }


    public void setFullView(ImageView view) {
        view.setImageResource(fullStarResId);
    }


    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getStarWidth() {
        return starWidth;
    }

    public void setStarWidth(int starWidth) {
        this.starWidth = starWidth;
    }

    public int getStarHeight() {
        return starHeight;
    }

    public void setStarHeight(int starHeight) {
        this.starHeight = starHeight;
    }

    public float getMinStar() {
        return minStar;
    }

    public void setMinStar(float minStar) {
        this.minStar = minStar;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Draws the initial rating once inflation is complete.
        this.updateStarViews();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the sum of the star widths plus the padding between them, for example 5 * 40 +
        // 4 * 10 = 240; height is the last child's height.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        int childWidth = 0;
        int childHeight = 0;
        int i = 0;

        for (int childCount = this.getChildCount(); i < childCount; ++i) {
            View child = this.getChildAt(i);
            childWidth += child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();
            if (i != childCount - 1) {
                childWidth += padding;
            }
        }

        this.setMeasuredDimension(childWidth, childHeight);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentWidth = 0;
        int i = 0;

        for (int childCount = this.getChildCount(); i < childCount; ++i) {
            View child = this.getChildAt(i);
            // Each star sits on the top edge, and x advances by its width plus padding.
            child.layout(currentWidth, 0, currentWidth + child.getMeasuredWidth(), 0 + child.getMeasuredHeight());
            currentWidth += child.getMeasuredWidth() + padding;
        }

    }

    public float getStars() {
        return stars;
    }

    /**
     * Takes half-star units and does not redraw; updateStarViews must be called to show the new
     * value.
     */
    public void setStars(float stars) {
        this.stars = stars;
    }

    public CustomRatingView.OnStarChangeListener getOnStarChangeListener() {
        return onStarChangeListener;
    }

    public void setOnStarChangeListener(CustomRatingView.OnStarChangeListener listener) {
        onStarChangeListener = listener;
    }

    public void setCanChange(boolean b) {
        canChange = b;
    }

    /**
     * Has no methods; onTouchEvent only checks it for null and casts it to RatingStarListener.
     */
    public interface OnStarChangeListener {
    }
}
