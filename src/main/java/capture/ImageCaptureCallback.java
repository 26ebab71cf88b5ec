/*
 * Handles the camera's result for PickerActivity. The picker's current selection decides whether
 * the capture goes on as a photo or as a video.
 */
package capture;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity;

/** The camera's result: a photo goes to the crop screen, a recording to the trimmer. */
public final class ImageCaptureCallback implements ActivityResultCallback<ActivityResult> {
    public final PickerActivity activity;

    public ImageCaptureCallback(PickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled or failed capture leaves the picker unchanged.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        // Selection 0 is photo mode. Any other value, such as 1, opens the trimmer.
        if (activity.getCurrentSelection() == 0) {
            activity.startCropActivity();
        } else {
            activity.openVideoTrimming();
        }
    }
}
