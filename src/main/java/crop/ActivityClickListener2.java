package crop;

import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;

/** The Free button of the crop screen: highlights it and switches to freehand mode (0). */
public final class ActivityClickListener2 implements View.OnClickListener {
    public final CropActivity activity;
    public final int kind;

    public ActivityClickListener2(CropActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The highlight is applied on every click, even when the mode stays.
        activity.setCropModeUi(4);
        // Resetting only on a change keeps the freehand outline when Free is tapped again.
        if (activity.cropMode != 0) {
            activity.cropMode = 0;
            activity.resetCrop();
        }
    }
}
