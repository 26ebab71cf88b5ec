package crop;

import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;

/** The Auto button's work: the segmenter masks the loaded image, then the activity cuts it out. */
public final class CropRunnable implements Runnable {
    public final CropActivity activity;

    public CropRunnable(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing is loaded yet (or the screen is closing): there is no image to cut out.
        if (activity.getSourceBitmap() == null) {
            // Nothing runs after this, so close the convert dialog if one exists rather than leave
            // it on screen.
            if (activity.getConvertDialog() != null) {
                activity.getConvertDialog().dismiss();
            }
            return;
        }
        // This returns at once; the cutout happens later, when the segmenter succeeds and the mask
        // callback fires.
        activity.getMaskHelper().generate(activity.getSourceBitmap());
    }
}
