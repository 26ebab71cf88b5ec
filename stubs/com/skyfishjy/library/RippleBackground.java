/*
 * Stands in for com.skyfishjy.library.RippleBackground (the "ripple background" widget), which no
 * registry here serves: a layout whose ripple animation only records that it runs; no rings are
 * drawn.
 */
package com.skyfishjy.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RippleBackground extends RelativeLayout {

    private boolean animationRunning;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRippleAnimation() {
        animationRunning = true;
    }
}
