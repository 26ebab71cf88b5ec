package permission;

import java.util.List;

/** Told the outcome of a runtime permission request. */
public interface TypedAnnotation {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
