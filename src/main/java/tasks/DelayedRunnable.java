package tasks;

import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/** Enables the editor's save button again after the pause that blocks a double save. */
public final class DelayedRunnable implements Runnable {
    public final MinoVanActivity activity;
    public final int kind;

    public DelayedRunnable(MinoVanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // If the current layout has no btn_save, findViewById returns null and this throws.
        activity.findViewById(R.id.btn_save).setEnabled(true);
    }
}
