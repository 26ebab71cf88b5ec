/*
 * Handles the OK button of the camera permission dialog: the dialog closes first, then the
 * button's current label picks between opening this app's system settings page and requesting the
 * camera permission.
 */
package picker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * The camera permission dialog's OK button: when it reads "go to settings" it opens this app's
 * settings page, otherwise it asks for the camera permission. The dialog closes either way.
 */
public final class GalleryFragment implements View.OnClickListener {
    /**
     * Request code for the camera request; the activity's permission result callback receives it
     * to tell this request apart.
     */
    public static final int CAMERA_REQUEST = 101;

    public final TextView okText;
    public final PickerActivity picker;
    public final Activity activity;
    public final int kind;

    public GalleryFragment(TextView okText, PickerActivity picker, Activity activity, int kind) {
        this.okText = okText;
        this.picker = picker;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Dismissing before branching closes the dialog on both paths.
        if (picker.getPermissionDialog() != null) {
            picker.getPermissionDialog().dismiss();
        }
        // contentEquals compares the label's shown text with the go-to-settings string, so only
        // that exact text opens settings; any other label requests the permission.
        if (activity.getString(R.string.txt_go_to_setting).contentEquals(okText.getText())) {
            // The package URI opens this app's own details page, where the permission can be
            // switched on by hand.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
        }
    }
}
