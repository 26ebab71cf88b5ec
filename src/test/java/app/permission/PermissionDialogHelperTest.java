package app.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.zaltevio.stickersforwhatsapp.AppLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * The storage permission dialog the home's create sheet opens (FragmentMain is not in the build
 * yet): prompt 0 asks for the permission, prompt 1 sends the user to the app's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionDialogHelperTest {

    @After
    public void tearDown() {
        AppLauncher.stopKoin();
    }

    @Test
    public void askPromptRequestsTheMediaPermissionsAndReportsTheGrant() {
        Activity activity = AppLauncher.launch().get();
        List<Boolean> results = new ArrayList<>();
        PermissionDialogHelper.showStoragePermissionDialog(activity, 0, (granted, dialog) -> { results.add(granted); return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        // told once up front that the permission is not granted yet
        assertEquals(1, results.size());
        assertFalse(results.get(0));
        assertTrue(PermissionDialogHelper.permissionDialog.isShowing());

        PermissionDialogHelper.permissionDialog.findViewById(R.id.cv_btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PermissionDialogHelper.permissionDialog.isShowing());
        Intent request = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), request.getComponent().getClassName());
        assertArrayEquals(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}, request.getStringArrayExtra("permissions"));
        TedPermissionActivity.permissionListenerStack.pop().onPermissionGranted();
        assertEquals(Boolean.TRUE, results.get(1));
    }

    @Test
    public void settingsPromptOpensTheAppDetailsAndDenyCloses() {
        Activity activity = AppLauncher.launch().get();
        PermissionDialogHelper.showStoragePermissionDialog(activity, 1, (granted, dialog) -> Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        TextView ok = PermissionDialogHelper.permissionDialog.findViewById(R.id.tv_per_ok);
        assertEquals(activity.getString(R.string.txt_go_to_setting), ok.getText().toString());
        PermissionDialogHelper.permissionDialog.findViewById(R.id.cv_btn_ok).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());

        PermissionDialogHelper.showStoragePermissionDialog(activity, 0, (granted, dialog) -> Unit.INSTANCE);
        PermissionDialogHelper.permissionDialog.findViewById(R.id.btnDeny).performClick();
        assertFalse(PermissionDialogHelper.permissionDialog.isShowing());
    }
}
