/*
 * Dismisses the picker's camera permission dialog when the area outside its card is tapped.
 */
package picker;

import android.view.View;

import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity;

/** A tap outside the camera permission dialog's card: closes the dialog. */
public final class OutsideTouchListener implements View.OnClickListener {
    public final PickerActivity activity;
    public final int kind;

    public OutsideTouchListener(PickerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The getter may return null when no dialog exists, and the tap then does nothing.
        if (activity.getPermissionDialog() != null) {
            activity.getPermissionDialog().dismiss();
        }
    }
}
