/*
 * Dismisses the picker's camera permission dialog when Deny is tapped.
 */
package picker;

import android.view.View;

import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity;

/** The camera permission dialog's Deny button: closes the dialog. */
public final class DenyClickListener implements View.OnClickListener {
    public final PickerActivity activity;
    public final int kind;

    public DenyClickListener(PickerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The getter may return null when no dialog exists, and the click then does nothing.
        if (activity.getPermissionDialog() != null) {
            activity.getPermissionDialog().dismiss();
        }
    }
}
