/*
 * Exercises PermissionBuilder by setting its listener and permissions fields directly and calling
 * request. The argument checks come first. Then, for one granted and one denied permission, the
 * test builds the started TedPermissionActivity with Robolectric and reads the outcome from the
 * results list that the shared listener appends to. ManifestProviders.install runs before each
 * test, and Koin is stopped after it.
 */
package permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.ManifestProviders;

/** The permission request the pack screens start: its checks, and the result reaching the listener. */
@RunWith(RobolectricTestRunner.class)
public class PermissionBuilderTest {
    /**
     * Shared by both callbacks so a test can read outcomes in order: index 0 holds the first
     * request's result, index 1 the second's.
     */
    private final List<String> results = new ArrayList<>();
    private final PermissionListener listener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            results.add("granted");
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {
            // Uses List.toString on the denied list, so a single denied permission reads as
            // "denied [name]".
            results.add("denied " + deniedPermissions);
        }
    };

    @Before
    public void setUp() throws Exception {
        ManifestProviders.install();
    }

    @After
    public void tearDown() {
        AppLauncher.stopKoin();
    }

    @Test
    public void refusesWithoutListenerOrPermissions() {
        // Two misconfigurations are checked on one builder: permissions without a listener, then a
        // listener with an empty array; each is expected to throw IllegalArgumentException.
        PermissionBuilder builder = new PermissionBuilder();
        builder.permissions = new String[]{Manifest.permission.CAMERA};
        try {
            builder.request();
            fail();
        } catch (IllegalArgumentException expected) {
        }
        builder.listener = listener;
        builder.permissions = new String[0];
        try {
            builder.request();
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void grantedAndDeniedReachTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        // Pre-granting means the permission activity has nothing to ask and is expected to report
        // success as soon as it is set up.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionBuilder builder = new PermissionBuilder();
        builder.listener = listener;
        builder.permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        builder.request();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), started.getComponent().getClassName());
        // The first request for a permission sets its first-request flag in the library's
        // preferences to false; the default of true is what a missing entry would return.
        assertFalse(app.getSharedPreferences("PREFS_NAME_PERMISSION", 0).getBoolean("IS_FIRST_REQUEST_" + Manifest.permission.READ_EXTERNAL_STORAGE, true));
        // Setting up the activity from the recorded intent runs the library's check; with the
        // permission already granted it reports granted to the listener.
        Robolectric.buildActivity(TedPermissionActivity.class, started).setup();
        assertEquals("granted", results.get(0));

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        builder = new PermissionBuilder();
        builder.listener = listener;
        builder.permissions = new String[]{Manifest.permission.CAMERA};
        builder.request();
        TedPermissionActivity activity = Robolectric.buildActivity(TedPermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Delivers the result directly, as the system would after the dialog, with grant result
        // -1, which is PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(10, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals("denied [" + Manifest.permission.CAMERA + "]", results.get(1));
        // After reporting the denial, the library's activity finishes itself.
        assertTrue(activity.isFinishing());
    }
}
