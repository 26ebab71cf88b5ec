/*
 * Moves the most recent undone stroke and its width back onto the undo lists, updates both buttons
 * and redraws.
 */
package listeners;

import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.eraser.EraserActivity;

/** The eraser's redo: the last undone stroke comes back and the canvas is redrawn. */
public final class RedoClickListener implements View.OnClickListener {
    public final EraserActivity activity;

    public RedoClickListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Path and width share one index across the paired lists, so both removals use last and
        // both land at the end of the undo lists, keeping pairs aligned.
        int last = activity.redoPaths.size() - 1;
        if (last < 0) {
            return;
        }
        activity.undoPaths.add(activity.redoPaths.remove(last));
        activity.strokeWidths.add(activity.redoStrokeWidths.remove(last));
        activity.undoButton.setEnabled(true);
        // Undo is enabled since a stroke was just added; redo stays enabled only while more undone
        // strokes remain.
        activity.redoButton.setEnabled(!activity.redoPaths.isEmpty());
        activity.redrawStrokes();
    }
}
