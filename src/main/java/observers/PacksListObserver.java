package observers;

import androidx.lifecycle.Observer;

import com.zaltevio.stickersforwhatsapp.models.CategoryPack;
import com.zaltevio.stickersforwhatsapp.models.StickerPackInCategory;
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pack's download count from the live packs list: the category at likesCounter, the pack
 * at downloadCounter. (The pack-detail role of app.core2.CallbackAdapter, whose other roles are not
 * built yet.)
 */
public final class PacksListObserver implements Observer<ArrayList<CategoryPack>> {
    private final PackDetailActivity activity;

    public PacksListObserver(PackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ArrayList<CategoryPack> packs) {
        try {
            if (activity.getBinding() == null || activity.getBinding().mBtnLikes == null) {
                return;
            }
            CategoryPack categoryPack = packs.get(activity.getLikesCounter());
            List<StickerPackInCategory> list = categoryPack == null ? null : categoryPack.getStickers_packs_list();
            StickerPackInCategory pack = list == null ? null : list.get(activity.getDownloadCounter());
            // A missing sticker pack shows the literal text "null"; an index out of range changes
            // nothing.
            activity.getBinding().mBtnLikes.setText(String.valueOf(pack == null ? null : pack.getDownloads()));
        } catch (Exception ignored) {
        }
    }
}
