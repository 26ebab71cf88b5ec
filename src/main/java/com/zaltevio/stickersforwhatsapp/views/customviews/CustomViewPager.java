/*
 * A ViewPager whose swiping can be switched off. While pagingLocked is true, both touch handling
 * and interception return false, so swipes neither change pages nor are taken from child views.
 */
package com.zaltevio.stickersforwhatsapp.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    /**
     * Boxed Boolean that both touch methods unbox, so it must never be set to null.
     */
    public Boolean pagingLocked = false;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return !pagingLocked && super.onTouchEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return !pagingLocked && super.onInterceptTouchEvent(event);
    }
}
