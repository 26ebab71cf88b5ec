package iconevents;

import android.view.MotionEvent;

import com.zaltevio.stickersforwhatsapp.minovan.sticker.StickerView;

import stickers.StickerIconEvent;

/** The flip icon: releasing it mirrors the selected sticker left to right. */
public class FlipIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Only the release acts; touching the icon or dragging over it does nothing until the
        // finger lifts.
        stickerView.flipCurrentSticker();
    }
}
