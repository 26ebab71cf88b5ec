/*
 * Opens the permission library's request screen using the settings held by the inherited builder.
 * request first checks that a listener and a non-empty permission array are set, and packs the
 * permissions and button settings into an intent. It then pushes the listener onto a static stack
 * shared with TedPermissionActivity and starts the activity. Finally it marks each permission as
 * already requested in shared preferences.
 */
package permission;

import android.content.Intent;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.ArrayDeque;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

public final class PermissionBuilder
        extends com.gun0912.tedpermission.PermissionBuilder<PermissionBuilder> {

    public final void request() {
        if (listener == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        }

        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }

        Intent i = new Intent(context, TedPermissionActivity.class);
        i.putExtra("permissions", permissions);
        // The rationale and deny titles and messages are always sent as null here, whatever else
        // is set on the builder.
        i.putExtra("rationale_title", (CharSequence) null);
        i.putExtra("rationale_message", (CharSequence) null);
        i.putExtra("deny_title", (CharSequence) null);
        i.putExtra("deny_message", (CharSequence) null);
        i.putExtra("package_name", context.getPackageName());
        i.putExtra("setting_button", hasSettingBtn);
        i.putExtra("denied_dialog_close_text", deniedCloseButtonText);
        i.putExtra("rationale_confirm_text", rationaleConfirmText);
        i.putExtra("setting_button_text", settingButtonText);
        i.putExtra("screen_orientation", requestedOrientation);

        // NEW_TASK lets startActivity work when context is not an Activity. NO_USER_ACTION stops
        // the current activity from getting onUserLeaveHint for this launch.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        // the listener is pushed onto the activity's shared listener stack
        if (TedPermissionActivity.permissionListenerStack == null) {
            TedPermissionActivity.permissionListenerStack = new ArrayDeque<>();
        }
        // The push happens before startActivity, so the listener is already on the stack when the
        // activity starts.
        TedPermissionActivity.permissionListenerStack.push(listener);

        context.startActivity(i);

        // These flags are written only after the activity has been started. Mode 0 is
        // MODE_PRIVATE, and apply() saves asynchronously.
        for (String permission : permissions) {
            TedPermissionProvider.context.getSharedPreferences("PREFS_NAME_PERMISSION", 0).edit()
                    .putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
        }
    }
}
