/*
 * A RecyclerView that configures itself from XML attributes while it is constructed. It loads a
 * layout animation, falling back to the bottom-entry animation when none is given, and applies the
 * configured duration to it. It then installs a linear or grid layout manager using the
 * orientation, reverse and span settings.
 */
package com.zaltevio.stickersforwhatsapp.views.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public class AnimatedRecyclerView extends RecyclerView {
    /**
     * Passed straight to the layout manager, where 1 is RecyclerView.VERTICAL and 0 is HORIZONTAL.
     */
    public int orientation = 1;
    public boolean reverseLayout = false;
    public int animationDuration = 250;
    /**
     * 0 selects a linear manager and 1 a grid. Any other value leaves no layout manager set, so
     * one must be supplied elsewhere.
     */
    public int layoutManagerType = 0;
    public int spanCount = 1;

    /**
     * The constructor overwrites this with -1 when the attribute is absent, and that -1 triggers
     * the fallback below.
     */
    public int layoutAnimationResId = R.anim.layout_animation_from_bottom;

    public LayoutAnimationController layoutAnimation;

    public AnimatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimatedRecyclerView, 0, 0);

        orientation = typedArray.getInt(3, orientation);
        reverseLayout = typedArray.getBoolean(4, reverseLayout);
        animationDuration = typedArray.getInt(0, animationDuration);
        layoutManagerType = typedArray.getInt(5, layoutManagerType);
        spanCount = typedArray.getInt(1, spanCount);
        layoutAnimationResId = typedArray.getResourceId(2, -1);

        // The field has no initializer, so it is still null here and one of the two branches below
        // always runs.
        if (layoutAnimation == null) {
            if (layoutAnimationResId != -1) {
                layoutAnimation = AnimationUtils.loadLayoutAnimation(
                        getContext(), layoutAnimationResId);
            } else {
                layoutAnimation = AnimationUtils.loadLayoutAnimation(
                        getContext(), R.anim.layout_animation_from_bottom);
            }
        }

        // The duration goes on the controller's single animation, so every child animates for the
        // same time.
        layoutAnimation.getAnimation().setDuration(animationDuration);
        setLayoutAnimation(layoutAnimation);

        switch (layoutManagerType) {
            case 0:
                setLayoutManager(new LinearLayoutManager(context, orientation, reverseLayout));
                break;
            case 1:
                // For example, type 1 with spanCount 3 and orientation 1 gives a vertical grid of
                // three columns.
                setLayoutManager(new GridLayoutManager(context, spanCount, orientation, reverseLayout));
                break;
            default:
                return;
        }
    }
}
