package app.gallery;

import android.view.View;

import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity;

import java.io.File;

import app.models.MediaItem;

/**
 * A tap on an image of the picker's grid: the image opens in the crop screen, as a photo just
 * taken with the camera does.
 */
public final class StickerClickListener implements View.OnClickListener {
    public final ImageAdapter.ImageViewHolder holder;
    public final ImageAdapter adapter;
    public final int position;

    public StickerClickListener(ImageAdapter.ImageViewHolder holder, ImageAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is read from the holder at tap time rather than the stored one, so the item
        // still matches after rows move.
        MediaItem item = adapter.items.get(holder.getAdapterPosition());
        PickerActivity picker = (PickerActivity) adapter.activity;
        // The file is set before startCropActivity, since the crop screen opens on the picker's
        // image file.
        picker.setImageFile(new File(item.path));
        picker.startCropActivity();
    }
}
