package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.views.EditStickerPackActivity;
import com.zaltevio.stickersforwhatsapp.wsapputils.DataArchiver;
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import java.io.File;

/**
 * The edit screen's save button: the stickers marked for removal are deleted from disk and from
 * the pack (its imageDataVersion bumped), the sticker book is written, and the pack screen gets
 * the pack's new size (currentPackSize, 0 deletes the pack there) and packUpdated.
 */
public final class SavePackClickListener implements View.OnClickListener {
    public final EditStickerPackActivity activity;

    public SavePackClickListener(EditStickerPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StickerPack pack = activity.stickerAdapter != null ? activity.stickerAdapter.getStickerPack() : null;
        boolean removed = !activity.removedStickers.isEmpty();
        for (Sticker sticker : activity.removedStickers) {
            new File(sticker.getUri().getPath()).delete();
            if (pack != null && pack.getStickers() != null) {
                pack.getStickers().remove(sticker);
            }
        }
        // Cleared, so a second tap deletes nothing again.
        activity.removedStickers.clear();
        Intent data = new Intent();
        if (pack != null) {
            // Only a removal changes the version: "3" becomes "31", then "311".
            if (removed) {
                // As for an added sticker, the new version makes the messenger read the pack again.
                pack.setImageDataVersion(pack.getImageDataVersion() + "1");
            }
            // The book is updated before the JSON is written, so the file holds the changed pack.
            StickerBook.updateStickerPack(pack);
            DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), activity);
            // 0 when the pack has no sticker list; with a null pack no size is sent at all.
            data.putExtra("currentPackSize", pack.getStickers() != null ? pack.getStickers().size() : 0);
        }
        // Sent even when nothing was removed or there is no pack.
        data.putExtra("packUpdated", true);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
