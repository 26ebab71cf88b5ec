/*
 * Save listener that, after a sticker is saved, logs whether the file exists and then opens
 * MyStickerPackActivity for it. It passes the path, source screen, pack id and index, then
 * finishes MinoVanActivity, which removes the editor from the back stack.
 */
package minovan.ui;

import android.content.Intent;
import android.util.Log;

import com.zaltevio.stickersforwhatsapp.minovan.sticker.StickerView;
import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;

import java.io.File;

public final class OpenMyPackCallback implements StickerView.SaveListener{
   public final MinoVanActivity activity;
   public final File existingPackFile;

    @Override
    public final void onSaved() {
        MinoVanActivity MinoVanActivity = this.activity;
         File file = this.existingPackFile;
        StringBuilder c = new StringBuilder("saveStickerPathCheck: ");
        // The existence check is only logged, so a missing file still has its path sent to the
        // next screen.
        c.append(file.exists());
        Log.d(MinoVanActivity.TAG, c.toString());
        Intent intent = new Intent(MinoVanActivity, MyStickerPackActivity.class);
        intent.putExtra("stickerPath", file.getPath());
        intent.putExtra("isFrom",MinoVanActivity.sourceScreen);
        intent.putExtra("packID",MinoVanActivity.packId);
        intent.putExtra("index",MinoVanActivity.index);
        MinoVanActivity.startActivity(intent);
        MinoVanActivity.finish();
    }

    public OpenMyPackCallback(MinoVanActivity activity, File file) {

        this.activity= activity;
        this.existingPackFile = file;
    }
}
