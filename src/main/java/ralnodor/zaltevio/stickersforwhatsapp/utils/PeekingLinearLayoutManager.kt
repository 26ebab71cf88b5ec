/*
 * Makes a RecyclerView layout manager whose items each take 85% of the list's inner size along the
 * scroll axis, so part of the next item stays visible. All three layout-params factories pass
 * their result through the one resize step.
 */
package ralnodor.zaltevio.stickersforwhatsapp.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PeekingLinearLayoutManager : LinearLayoutManager {

    /**
     * This is the fraction of the padded list extent given to each item. For example, a horizontal
     * list 1000 px wide with 50 px padding on each side gives items (900 × 0.85).toInt() = 765 px.
     */
    val peekRatio = 0.85f

    constructor(context: Context, attrs: AttributeSet, defStyleAttribute: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttribute, defStyleRes)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean)
            : super(context, orientation, reverseLayout)

    // Sizes each item to a fraction of the list so that the next item peeks in
    private fun applyPeekSize(params: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Only the scroll-axis dimension is overwritten; the cross-axis size keeps whatever the
        // parent call set.
        when (orientation) {
            HORIZONTAL -> params.width =
                ((width - paddingStart - paddingEnd) * peekRatio).toInt()
            VERTICAL -> params.height =
                ((height - paddingTop - paddingBottom) * peekRatio).toInt()
        }
        return params
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        applyPeekSize(super.generateDefaultLayoutParams())

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams =
        applyPeekSize(super.generateLayoutParams(lp))

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams =
        applyPeekSize(super.generateLayoutParams(c, attrs))
}
