package listeners;

import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.eraser.EraserActivity;

/** The eraser's Erase tool button: shows the brush at the centre of the screen, ready to erase. */
public final class EraseClickListener implements View.OnClickListener {
    public final EraserActivity activity;

    public EraseClickListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.brushView.setVisibility(View.VISIBLE);
        // Screen centre: a 1080x1920 screen puts the cursor at 540, 960.
        activity.moveBrushCursor(activity.screenSize.x / 2f, activity.screenSize.y / 2f);
    }
}
