package results;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.video.VideoTrimmer;

import com.zaltevio.stickersforwhatsapp.minovan.views.EditStickerPackActivity;

/**
 * Result of the picker opened from the edit screen of an animated pack: the picked video goes to
 * the trimmer, started through the edit screen's preview launcher with its source, index and pack
 * id. (The app's lambda the first commit keeps in scheduling.ActivityResultHandler.)
 */
public final class PickerResultCallback implements ActivityResultCallback<ActivityResult> {
    public final EditStickerPackActivity activity;

    public PickerResultCallback(EditStickerPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A result other than RESULT_OK does nothing, not even the toast.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String videoUri = data != null ? data.getStringExtra("VideoUri") : null;
            Log.d("TAG", "UriCheckFor: " + videoUri);
            // A missing data intent and a missing extra both end in the error toast.
            if (videoUri != null) {
                VideoTrimmer.TrimRequest request = VideoTrimmer.create(videoUri, activity.isFrom, activity.index, activity.packId);
                request.getOptions().setMode(4);
                request.prepare();
                request.start(activity, activity.previewLauncher);
            } else {
                Toast.makeText(activity, "Video Error Recording", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
