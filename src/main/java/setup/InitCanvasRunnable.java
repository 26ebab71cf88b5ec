package setup;

import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;

/** Runs once the crop area is laid out: its size is the target size, then the image loads. */
public final class InitCanvasRunnable implements Runnable {
    public final CropActivity activity;
    public final View view;
    public final int kind;

    public InitCanvasRunnable(CropActivity activity, View view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Read only after layout, since before it the view's width and height are 0.
        activity.setTargetWidth(view.getWidth());
        activity.setTargetHeight(view.getHeight());
        // The image loads only after both target sizes are set.
        activity.loadStickerImage();
    }
}
