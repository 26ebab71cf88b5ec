/*
 * Requests whichever permissions in the intent's "permissions" extra are not yet granted, then
 * finishes and pops the pushed listener with the result; unlike TedPermission, this stub shows no
 * rationale or denied-settings dialog.
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Stand-in for TedPermission's activity: asks for the permissions not yet granted and reports the
 * result to the listener the builder pushed.
 */
public class TedPermissionActivity extends Activity {
    public static Deque<PermissionListener> permissionListenerStack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> needed = new ArrayList<>();
        for (String permission : getIntent().getStringArrayExtra("permissions")) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            permissionResult(needed);
        } else {
            ActivityCompat.requestPermissions(this, needed.toArray(new String[0]), 10);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        permissionResult(denied);
    }

    private void permissionResult(List<String> denied) {
        finish();
        if (permissionListenerStack == null || permissionListenerStack.isEmpty()) {
            return;
        }
        PermissionListener listener = permissionListenerStack.pop();
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}
