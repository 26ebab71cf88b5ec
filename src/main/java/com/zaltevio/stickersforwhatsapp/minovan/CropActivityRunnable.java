/*
 * When run, fetches the object held by the activity's activityRef, casts it to CropActivity and
 * calls its setupCropCanvas.
 */
package com.zaltevio.stickersforwhatsapp.minovan;

public final class CropActivityRunnable implements Runnable {
    public final CropActivity activity;

    public CropActivityRunnable(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Object target = this.activity.activityRef.get();
        ((CropActivity)target).setupCropCanvas();
    }
}
