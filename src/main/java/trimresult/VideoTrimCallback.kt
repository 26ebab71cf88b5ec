package trimresult

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * The picker's result callback for the trimmer it starts after a camera recording. The trimmer
 * hands the cut clip straight on to the video editor and returns no result, so nothing is done here.
 */
class VideoTrimCallback(private val activity: Activity) : ActivityResultCallback<ActivityResult> {
    /**
     * Every result, including null, is ignored.
     */
    override fun onActivityResult(result: ActivityResult?) {
    }
}
