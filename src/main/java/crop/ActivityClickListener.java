package crop;

import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;

/** The Square button of the crop screen: highlights it and switches to rectangle mode (2). */
public final class ActivityClickListener implements View.OnClickListener {
    public final CropActivity activity;
    public final int kind;

    public ActivityClickListener(CropActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The highlight is applied on every click, before the mode check.
        activity.setCropModeUi(3);
        // As with the circle button, the selection is reset only when the mode changes.
        if (activity.cropMode != 2) {
            activity.cropMode = 2;
            activity.resetCrop();
        }
    }
}
