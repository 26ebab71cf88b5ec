/*
 * Decorates a horizontal RecyclerView strip by adding a gap of spacing pixels before the first
 * item and after the last, then painting coloured rectangles into those edge areas. getItemOffsets
 * sets the gap for each item. onDraw needs a LinearLayoutManager; it finds the first and last
 * visible children and passes their edges to drawSegment, which fills the band between the
 * parent's top and bottom padding.
 */
package app.videotrimmer.frames;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Anti-aliased paint in the colour given to the constructor, used for every rectangle.
     */
    public final Paint paint;
    public final int spacing;

    public DividerDecoration(
            int spacing,
            int color
    ) {
        this.spacing = spacing;
        Paint fillPaint = new Paint();
        fillPaint.setColor(color);
        fillPaint.setAntiAlias(true);
        paint = fillPaint;
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        RecyclerView.LayoutParams params =
                (RecyclerView.LayoutParams)
                        view.getLayoutParams();

        params.getViewLayoutPosition();

        // Clears any values left in the reused rect, so items other than the first and last get no
        // offset.
        outRect.set(0, 0, 0, 0);

        RecyclerView.Adapter adapter =
                parent.getAdapter();

        if (adapter == null)
            return;

        int position =
                parent.getChildAdapterPosition(view);

        // With a single item, position 0 is also the last, but the else branch means it only gets
        // the left gap.
        if (position == 0) {
            outRect.left = spacing;
        } else if (position == adapter.getItemCount() - 1) {
            outRect.right = spacing;
        }
    }

    @Override
    public void onDraw(
            Canvas canvas,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        RecyclerView.LayoutManager manager =
                parent.getLayoutManager();

        LinearLayoutManager layoutManager =
                manager instanceof LinearLayoutManager
                        ? (LinearLayoutManager) manager
                        : null;

        if (layoutManager == null)
            return;

        View firstChild =
                layoutManager.findViewByPosition(
                        layoutManager.findFirstVisibleItemPosition()
                );

        if (firstChild != null) {

            // Fills from the first visible child's left edge to x = spacing. With spacing 40 and a
            // left edge of -10 this gives -10 to 40, while a left edge of 40 or more draws
            // nothing.
            drawSegment(
                    canvas,
                    parent,
                    firstChild.getLeft(),
                    spacing
            );
        }

        View lastChild =
                layoutManager.findViewByPosition(
                        layoutManager.findLastVisibleItemPosition()
                );

        if (lastChild != null) {

            // Mirrors the left case, from width minus spacing to the last child's right edge.
            // Width 1000, spacing 40 and a right edge of 1020 give 960 to 1020.
            drawSegment(
                    canvas,
                    parent,
                    parent.getWidth() - spacing,
                    lastChild.getRight()
            );
        }
    }

    public final void drawSegment(
            Canvas canvas,
            RecyclerView parent,
            float left,
            float right
    ) {

        // Skips empty or inverted spans, which occur whenever the child's edge lies inside the
        // content area.
        if (right <= left) return;

        canvas.drawRect(
                left,
                parent.getPaddingTop(),
                right,
                (float) parent.getHeight() - parent.getPaddingBottom(),
                paint
        );
    }
}
