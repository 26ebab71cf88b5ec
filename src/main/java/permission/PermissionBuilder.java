package permission;

import a3.j_2;

import android.content.Intent;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.ArrayDeque;

import rf.i_2;

public final class PermissionBuilder
        extends rf.a_2<PermissionBuilder> {

    /**
     * Both checks must pass before anything is pushed or started, so a failed check leaves the
     * shared listener stack unchanged.
     */
    public final void request() {
        if (b == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        }

        if(j_2.l(c)) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }

        Intent i = new Intent(a, TedPermissionActivity.class);
        i.putExtra("permissions", c);
        i.putExtra("rationale_title", (CharSequence) null);
        i.putExtra("rationale_message", (CharSequence) null);
        i.putExtra("deny_title", (CharSequence) null);
        i.putExtra("deny_message", (CharSequence) null);
        i.putExtra("package_name", a.getPackageName());
        i.putExtra("setting_button", e);
        i.putExtra("denied_dialog_close_text", (CharSequence) f);
        i.putExtra("rationale_confirm_text", (CharSequence) g);
        i.putExtra("setting_button_text", d);
        i.putExtra("screen_orientation", h);

        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        // the listener is pushed onto the activity's shared listener stack
        if (TedPermissionActivity.Z == null) {
            TedPermissionActivity.Z = new ArrayDeque<>();
        }
        // Pushed before startActivity, so the listener is already on the stack when the activity
        // starts; the stack is static and shared by every request.
        TedPermissionActivity.Z.push(b);

        a.startActivity(i);

        // Runs after the activity is started, marking each requested permission as no longer a
        // first request under the key "IS_FIRST_REQUEST_" plus its name.
        for (String permission : c) {
            i_2.a.getSharedPreferences("PREFS_NAME_PERMISSION", 0).edit()
                    .putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
        }
    }
}
