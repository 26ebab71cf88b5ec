/*
 * Drives the home screen from the launcher into the storage permission dialog and checks both of
 * its prompts. The helper taps through the create sheet, drains the main looper and returns the
 * dialog's OK label. Each test reads from that label which prompt it got, then follows its button.
 * The rationale flag set on the package manager before the taps picks the prompt, and the dialog
 * is read from PermissionDialogHelper's static field.
 */
package app.permission;

import static com.zaltevio.stickersforwhatsapp.views.fragments.HomeTestSupport.content;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * The storage permission dialog the home's create sheet opens for a regular sticker, from the
 * manifest's launcher: with a rationale due it is prompt 0, which asks for the permission; without
 * one prompt 1, which sends the user to the app's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionDialogHelperTest {

    /**
     * Releases the globals that the launch set up, so the next test's launch can start them again.
     */
    @After
    public void tearDown() {
        AppLauncher.stopKoin();
    }

    /** Opens the home's create sheet and taps its regular sticker button. */
    private static TextView createRegularSticker(Activity activity) {
        content(activity).btnOpenGallery.performClick();
        content(activity).selectionBottomSheet.btnCreateRegularSticker.performClick();
        // The clicks post work to the main looper; idling runs it so the dialog is showing before
        // the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PermissionDialogHelper.permissionDialog.isShowing());
        return PermissionDialogHelper.permissionDialog.findViewById(R.id.tv_per_ok);
    }

    @Test
    public void askPromptRequestsTheMediaPermissionsAndTheGrantOpensThePicker() {
        Activity activity = AppLauncher.launch().get();
        // A rationale due for READ_MEDIA_IMAGES selects prompt 0; the other test leaves the flag
        // false and gets prompt 1.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.READ_MEDIA_IMAGES", true);
        TextView ok = createRegularSticker(activity);
        assertEquals(activity.getString(R.string.txt_allow_permission), ok.getText().toString());
        // told once up front that the permission is not granted yet: nothing opens
        assertNull(shadowOf(activity).getNextStartedActivity());

        PermissionDialogHelper.permissionDialog.findViewById(R.id.cv_btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PermissionDialogHelper.permissionDialog.isShowing());
        // The permission request is started through the application, not the activity, so it is
        // read from the application's shadow.
        Intent request = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), request.getComponent().getClassName());
        assertArrayEquals(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}, request.getStringArrayExtra("permissions"));
        // No permission screen really runs: popping the listener that the request pushed and
        // calling its grant stands in for the user allowing it.
        TedPermissionActivity.permissionListenerStack.pop().onPermissionGranted();
        assertEquals(PickerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsPromptOpensTheAppDetailsAndDenyCloses() {
        Activity activity = AppLauncher.launch().get();
        TextView ok = createRegularSticker(activity);
        assertEquals(activity.getString(R.string.txt_go_to_setting), ok.getText().toString());
        PermissionDialogHelper.permissionDialog.findViewById(R.id.cv_btn_ok).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());

        // A fresh trip through the sheet shows the dialog again, so the deny button is tested on
        // its own.
        createRegularSticker(activity);
        PermissionDialogHelper.permissionDialog.findViewById(R.id.btnDeny).performClick();
        assertFalse(PermissionDialogHelper.permissionDialog.isShowing());
    }
}
