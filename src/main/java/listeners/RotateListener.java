package listeners;

import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;

/** The crop screen's rotate button: turns the image a quarter to the right. */
public final class RotateListener implements View.OnClickListener {
    public final CropActivity activity;
    public final int kind;

    public RotateListener(CropActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The activity does the rotation; this only passes on the tapped view.
        activity.onInitRotate(view);
    }
}
