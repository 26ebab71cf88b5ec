package stickers;

import android.view.MotionEvent;

import com.zaltevio.stickersforwhatsapp.minovan.sticker.StickerView;

/** What a corner icon of the selected sticker does while it is pressed, dragged and released. */
public interface StickerIconEvent {
    /**
     * stickerView is the view whose icon was touched, so an icon can act on it.
     */
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
