package crop;

import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;

/** Enables the crop screen's Next button again after the pause that blocks double taps. */
public final class ResetButtonRunnable implements Runnable {
    public final CropActivity activity;
    public final View button;

    public ResetButtonRunnable(CropActivity activity, View button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        // This only re-enables the button. Disabling it and the length of the pause are left to
        // whoever posts this.
        button.setEnabled(true);
    }
}
