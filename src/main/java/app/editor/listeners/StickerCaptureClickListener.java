/*
 * When an emoji item is tapped, draws the tapped view into a new bitmap, adds it to the activity's
 * StickerView as a BitmapSticker, and then calls toggleEmojiSheet. Nothing is added when the
 * position read from the holder is below 0.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.sticker.StickerView;
import com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity;

import stickers.BitmapSticker;

public final class StickerCaptureClickListener implements View.OnClickListener {

    public final QuanoTiaActivity.EmojiAdapter.EmojiViewHolder holder;
    public final QuanoTiaActivity activity;


    @Override
    public final void onClick(View it) {
        QuanoTiaActivity.EmojiAdapter.EmojiViewHolder this$0 = this.holder;
        QuanoTiaActivity this$1 = this.activity;
        z9.i_2.B(this$0, "this$0");
        z9.i_2.B(this$1, "this$1");
        int position = this$0.f();
        if (it != null) {
            // The drawing cache is enabled even for a negative position; only the capture is
            // skipped.
            it.setDrawingCacheEnabled(true);
        }
        if (position >= 0) {
            if (it != null) {
                it.buildDrawingCache();
            }
            z9.i_2.y(it);
            // The bitmap takes the view's current size in ARGB_8888, so a 96 by 96 view gives 96
            // by 96 pixels at 4 bytes each; a view with zero width or height makes createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(it.getWidth(), it.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            it.draw(canvas);
            z9.i_2.y(bitmap);
            StickerView stickerView = this$1.stickerView;
            z9.i_2.y(stickerView);
            stickerView.a(new BitmapSticker(new BitmapDrawable(this$1.getResources(), bitmap)));
            this$1.toggleEmojiSheet(this$1);
        }
    }


    public StickerCaptureClickListener(QuanoTiaActivity.EmojiAdapter.EmojiViewHolder holder, QuanoTiaActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }
}
