package decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given size in dp below each row of a list.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacePx;

    public SpacingItemDecoration(Context context, int spaceDp) {
        // Converted and rounded once here. For example, 8 dp at density 2.75 gives 22 px.
        this.spacePx = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so the last row also gets the gap.
        outRect.bottom = spacePx;
    }
}
