package permission;

import java.util.List;

/** Told the outcome of a runtime permission request. */
public interface TypedAnnotation extends com.gun0912.tedpermission.PermissionListener {
    void onPermissionGranted();

    /**
     * deniedPermissions lists the permissions refused in that request.
     */
    void onPermissionDenied(List<String> deniedPermissions);
}
