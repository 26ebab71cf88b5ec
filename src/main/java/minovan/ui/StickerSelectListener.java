/*
 * Click handler for a sticker grid cell that captures the tapped view as a bitmap and adds it to
 * the activity's StickerView, then rebuilds the emoji sheet. Clicks act only while the holder has
 * an adapter position. A recycled bitmap is skipped, but the sheet is still rebuilt.
 */
package minovan.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.sticker.StickerView;
import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity;

import java.util.Objects;

public final class StickerSelectListener implements View.OnClickListener {
  public final  MinoVanActivity.StickerGridAdapter.StickerViewHolder holder;
    public final MinoVanActivity activity;

    @Override
    public void onClick(View view) {
        final     MinoVanActivity.StickerGridAdapter.StickerViewHolder this_ = this.holder;
                final MinoVanActivity this_2 = this.activity;
                if (view != null) {
            view.setDrawingCacheEnabled(true);
        }
        // getAdapterPosition is negative once the holder is unbound, so such clicks only enable
        // the drawing cache.
        if (this_.getAdapterPosition() >= 0) {
            if (view != null) {
                view.buildDrawingCache();
            }
            // A null view passes the guarded drawing-cache steps above and fails here with
            // NullPointerException.
            Objects.requireNonNull(view);
          Bitmap bitmap = capture.ViewBitmaps.capture((View) view);
            Objects.requireNonNull((Object)bitmap);
            if (!bitmap.isRecycled()) {
                StringBuilder c = new StringBuilder("onStickerSelectedCalled: ");
                c.append((Object) bitmap);
                Log.d(this_2.TAG, c.toString());
              StickerView stickerView = this_2.stickerView;
                Objects.requireNonNull(stickerView);

                stickerView.addSticker(new stickers.BitmapSticker(new BitmapDrawable(this_2.getResources(), bitmap)));
            }
            this_2.setupEmojiSheet(this_2);
        }
    }

    public StickerSelectListener(MinoVanActivity.StickerGridAdapter.StickerViewHolder holder, MinoVanActivity activity) {

        this.holder= holder;
        this.activity = activity;
    }
}
