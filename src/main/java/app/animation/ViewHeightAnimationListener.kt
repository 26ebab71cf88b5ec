/*
 * Resizes a view as an animator runs, writing each animated Int value into the view's layout
 * height.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View

class ViewHeightAnimationListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {

        val layoutParams = view.layoutParams
        layoutParams.height = animation.animatedValue as Int
        view.requestLayout()
    }
}
