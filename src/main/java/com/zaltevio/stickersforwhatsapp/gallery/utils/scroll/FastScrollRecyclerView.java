package com.zaltevio.stickersforwhatsapp.gallery.utils.scroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid that, while it scrolls, shows the section name of the first visible item (a date for the
 * media grids) in a popup, and fades the popup out when scrolling stops.
 */
public class FastScrollRecyclerView extends RecyclerView {

    /** An adapter that names the section an item belongs to. */
    public interface SectionedAdapter {
        String getSectionName(int position);
    }

    public final FastScrollPopup popup;

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new FastScrollPopup(context.getResources(), this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The popup is shown while dragging and settling, and hidden only when idle.
        popup.animateVisibility(state != SCROLL_STATE_IDLE);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only a sectioned adapter with a LinearLayoutManager, or a subclass such as
        // GridLayoutManager, feeds the label. Otherwise the label keeps its last text.
        if (getAdapter() instanceof SectionedAdapter && getLayoutManager() instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            // An empty list reports NO_POSITION, which leaves the label as it was.
            if (first != NO_POSITION) {
                popup.label = ((SectionedAdapter) getAdapter()).getSectionName(first);
            }
        }
    }
}
