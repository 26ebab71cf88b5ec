/*
 * Save listener that opens the next screen after a sticker is saved, choosing it by the activity's
 * enabled flag. It opens MyLibraryActivity when the flag is false and CreateNewPackActivity when
 * it is true. Unlike the edit-pack and my-pack callbacks, it leaves MinoVanActivity running
 * underneath.
 */
package minovan.ui;

import android.content.Intent;

import com.zaltevio.stickersforwhatsapp.minovan.sticker.StickerView;
import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.CreateNewPackActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.MyLibraryActivity;

import java.io.File;

public final class OpenLibraryCallback implements StickerView.SaveListener {

    public final MinoVanActivity activity;
    public final File currentPath;

    public OpenLibraryCallback(MinoVanActivity activity, File file) {
        this.activity = activity;
        this.currentPath = file;
    }

    @Override
    public final void onSaved() {
        MinoVanActivity MinoVanActivity= this.activity;
         File file = this.currentPath;
        Intent intent;
        if(!MinoVanActivity.enabled)
            intent = new Intent(MinoVanActivity, MyLibraryActivity.class);
        else
            intent = new Intent(MinoVanActivity, CreateNewPackActivity.class);

        // Path, source screen, index and pack id are read from the activity at save time, so
        // changes made after construction are carried along.
        intent.putExtra("stickerPath", file.getPath());
        intent.putExtra("isFrom",MinoVanActivity.sourceScreen);
        intent.putExtra("index",MinoVanActivity.index);
        intent.putExtra("packID",MinoVanActivity.packId);
        MinoVanActivity.startActivity(intent);
    }
}
