package results;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

/**
 * Result of the rename screen: when it reports updated info, the pack screen's title shows the
 * renamed pack's name from the sticker book.
 */
public final class RenameResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MyStickerPackActivity activity;

    public RenameResultCallback(MyStickerPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Needs RESULT_OK, a data intent and updatedInfo true; an absent flag reads false, so the
        // title stays.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null
                && result.getData().getBooleanExtra("updatedInfo", false)) {
            // String.valueOf gives packId's text, e.g. 12 as "12".
            StickerPack pack = StickerBook.getStickerPackById(String.valueOf(activity.packId));
            // A pack no longer in the sticker book, or a binding not yet set, leaves the title
            // unchanged.
            if (pack != null && activity.binding != null) {
                activity.binding.mTitleOfPack.setText(pack.getName());
            }
        }
    }
}
