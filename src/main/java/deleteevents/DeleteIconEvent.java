/*
 * Acts only when a touch on the delete icon is released, asking the sticker view to remove its
 * current sticker.
 */
package deleteevents;

import android.view.MotionEvent;

import com.zaltevio.stickersforwhatsapp.minovan.sticker.StickerView;

import stickers.StickerIconEvent;

/** The delete icon: releasing it removes the selected sticker. */
public class DeleteIconEvent implements StickerIconEvent {
    /**
     * Press and drag are ignored, so nothing changes until the finger lifts.
     */
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
