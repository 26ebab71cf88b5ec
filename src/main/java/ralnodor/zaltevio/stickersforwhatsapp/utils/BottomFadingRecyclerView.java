/*
 * Keeps the top fading edge of this RecyclerView at zero strength at every scroll position, so
 * only the bottom edge can fade; each constructor passes its arguments straight to the superclass.
 */
package ralnodor.zaltevio.stickersforwhatsapp.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BottomFadingRecyclerView extends RecyclerView
{
    public BottomFadingRecyclerView(Context context)
    {
        super(context);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning 0 removes the top fade whatever the content offset.
     */
    @Override
    public float getTopFadingEdgeStrength()
    {
        return 0;
    }
}
