package results;

import android.app.Activity;
import android.content.Intent;

import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;
import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity;

/**
 * Runs once the crop is written to outputPath: closes the wait dialog and hands the image on. A
 * crop opened from the editor's Adjust ("Resize") returns it to the editor; otherwise the editor
 * opens with it. stickerPathCopy keeps the uncropped image for a later Adjust.
 */
public final class ResultRunnable implements Runnable {
    public final CropActivity activity;
    public final int kind;

    public ResultRunnable(CropActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        handOn(activity, activity.getOutputPath());
    }

    public static void handOn(CropActivity activity, String path) {
        // The dialog is closed before the editor opens or this screen finishes.
        if (activity.getConvertDialog() != null) {
            activity.getConvertDialog().dismiss();
        }
        Intent intent = new Intent(activity, MinoVanActivity.class);
        intent.putExtra("stickerPath", path);
        // The uncropped source goes along, so a later Adjust can crop from it again.
        intent.putExtra("stickerPathCopy", activity.getInitialPath());
        intent.putExtra("isFrom", activity.getFromScreen());
        intent.putExtra("packID", activity.getPackId());
        intent.putExtra("index", activity.getIndex());
        // Boolean.TRUE.equals treats a null resize as false, so the editor is opened.
        if (Boolean.TRUE.equals(activity.getResize())) {
            // The same extras come back as this screen's result instead of opening a new editor;
            // finish() delivers them.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            // This screen stays in the back stack under the editor.
            activity.startActivity(intent);
        }
    }
}
