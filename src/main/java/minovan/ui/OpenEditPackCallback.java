/*
 * Save listener that, once the sticker is written, opens EditStickerPackActivity for the saved
 * file and finishes the current activity. The intent carries the file path, a fixed source tag, a
 * non-animated flag, and the activity's index and pack id. Those last two are read when onSaved
 * runs, not when the listener is built.
 */
package minovan.ui;

import android.content.Intent;

import com.zaltevio.stickersforwhatsapp.minovan.sticker.StickerView;
import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.EditStickerPackActivity;

import java.io.File;

public final class OpenEditPackCallback implements StickerView.SaveListener {
    public final MinoVanActivity activity;
    public final File stickerFile;

    public OpenEditPackCallback(MinoVanActivity activity2, File file) {
        this.activity=activity2;
        this.stickerFile = file;
    }

    @Override
    public final void onSaved() {
        MinoVanActivity this_ = this.activity;
         File currentPath = this.stickerFile;
        Intent intent = new Intent(this_, EditStickerPackActivity.class);
        intent.putExtra("stickerPath", currentPath.getPath());
        intent.putExtra("isFrom", "MinoVanActivity");
        intent.putExtra("isAnimated", false);
        intent.putExtra("index", this_.index);
        intent.putExtra("packID", this_.packId);
        this_.startActivity(intent);
        this_.finish();
    }
}
