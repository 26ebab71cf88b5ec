/*
 * Scroll listener for a horizontal RecyclerView with a LinearLayoutManager that turns list
 * movement into callbacks: drag start, settle, and a position update giving the fraction of the
 * total item width scrolled so far. canNotify makes onDragStart fire once per gesture; it is
 * cleared on the first drag and set again only when scrolling goes idle.
 */
package app.videotrimmer.frames;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollPositionListener
        extends RecyclerView.OnScrollListener {

    public final int offset;
    public final ScrollCallback callback;

    public boolean canNotify;

    public ScrollPositionListener(int offset, ScrollCallback callback) {
        this.offset = offset;
        this.callback = callback;
        this.canNotify = true;
    }

    @Override
    public void onScrollStateChanged(
            RecyclerView recyclerView,
            int newState
    ) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

        // 0: idle, 1: dragging
        if (newState == 0) {
            canNotify = true;
            callback.onSettled();

        } else if (
                newState == 1
                        && canNotify
        ) {
            callback.onDragStart();
            canNotify = false;
        }
    }

    @Override
    public void onScrolled(
            RecyclerView recyclerView,
            int dx,
            int dy
    ) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

        RecyclerView.Adapter adapter =
                recyclerView.getAdapter();

        if (adapter == null) return;

        RecyclerView.LayoutManager manager =
                recyclerView.getLayoutManager();

        LinearLayoutManager linearManager =
                manager instanceof LinearLayoutManager
                        ? (LinearLayoutManager) manager
                        : null;

        if (linearManager == null) return;

        View firstChild =
                recyclerView.getChildAt(0);

        if (firstChild == null) return;

        // Every item is assumed to be as wide as the first attached child, so items of other
        // widths skew the fraction.
        int itemWidth =
                firstChild.getWidth();

        int firstVisibleIndex =
                linearManager.findFirstVisibleItemPosition();

        View firstVisibleView =
                linearManager.findViewByPosition(firstVisibleIndex);

        if (firstVisibleView == null) return;

        // For example, an item width of 100, a first visible index of 3 with its left edge at -40,
        // and an offset of 20 give 300 + 20 + 40 = 360 pixels; with 10 items the total is 1000 and
        // the fraction is 0.36.
        int scrolledPixels =
                (firstVisibleIndex * itemWidth)
                        + offset
                        - firstVisibleView.getLeft();

        int totalWidth =
                adapter.getItemCount() * itemWidth;

        // This is float division, so a zero total yields NaN or infinity rather than an exception.
        float scrollFraction =
                (float) scrolledPixels / (float) totalWidth;

        callback.onPositionChanged(
                scrollFraction,
                firstVisibleIndex,
                firstVisibleView.getLeft()
        );
    }

    /** Callback for scroll events. */
    public interface ScrollCallback {
        void onDragStart();
        void onSettled();
        void onPositionChanged(float scrollFraction, int firstVisibleIndex, int offsetPx);
    }
}
