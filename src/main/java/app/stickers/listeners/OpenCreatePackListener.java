/*
 * Opens the pack creation screen for the chosen sticker. It forwards the sticker path and the
 * library activity's origin, animation flag, pack id and index as intent extras. The screen is
 * started through the activity's result launcher, so its result returns to the callback registered
 * with that launcher.
 */
package app.stickers.listeners;

import android.content.Intent;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.views.CreateNewPackActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.MyLibraryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenCreatePackListener implements View.OnClickListener {
    public final MyLibraryActivity activity;
    public final String stickerPath;

    public OpenCreatePackListener(MyLibraryActivity myLibraryActivity, String str) {
        this.activity = myLibraryActivity;
        this.stickerPath = str;
    }

    @Override
    public final void onClick(View view) {
        MyLibraryActivity myLibraryActivity = this.activity;
        String str = this.stickerPath;
        int i = MyLibraryActivity.defaultValue;
        Intrinsics.checkNotNullParameter(myLibraryActivity, "this$0");
        Intent intent = new Intent(myLibraryActivity, CreateNewPackActivity.class);
        // These extra keys match the ones PackInsertedCoroutine later sends on to
        // MyStickerPackActivity, so the values travel through both screens under the same names.
        intent.putExtra("stickerPath", str);
        intent.putExtra("isFrom", myLibraryActivity.fromScreen);
        intent.putExtra("isAnimated", myLibraryActivity.isAnimated);
        intent.putExtra("packID", myLibraryActivity.packId);
        intent.putExtra("index", myLibraryActivity.index);
        myLibraryActivity.resultLauncher.launch(intent);
    }
}
