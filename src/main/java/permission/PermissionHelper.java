package permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Whether the system would show a rationale for any of the permissions. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        // True as soon as one permission would show a rationale; with none given, false.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
