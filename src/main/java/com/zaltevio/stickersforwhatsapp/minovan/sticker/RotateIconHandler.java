package com.zaltevio.stickersforwhatsapp.minovan.sticker;

import android.view.MotionEvent;

import stickers.StickerIconEvent;

/** The zoom and rotate icon: dragging it scales and turns the selected sticker about its centre. */
public class RotateIconHandler implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.onStickerOperationListener != null && stickerView.currentSticker != null) {
            stickerView.onStickerOperationListener.onStickerZoomFinished(stickerView.currentSticker);
        }
    }
}
