package listeners;

import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.eraser.EraserActivity;

/** The eraser's undo: the last stroke moves to the redo list and the canvas is redrawn. */
public final class UndoClickListener implements View.OnClickListener {
    public final EraserActivity activity;

    public UndoClickListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int last = activity.undoPaths.size() - 1;
        if (last < 0) {
            return;
        }
        // Path and width move as a pair from one index, keeping the undo and redo lists parallel.
        activity.redoPaths.add(activity.undoPaths.remove(last));
        activity.redoStrokeWidths.add(activity.strokeWidths.remove(last));
        activity.redoButton.setEnabled(true);
        // Undo turns off once no stroke is left; redo is on since it now holds one.
        activity.undoButton.setEnabled(!activity.undoPaths.isEmpty());
        activity.redrawStrokes();
    }
}
