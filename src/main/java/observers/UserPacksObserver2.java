package observers;

import androidx.lifecycle.Observer;

import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity;

import java.util.List;

import app.sticker.model.UserStickerPack;

/**
 * Watches the user's static packs for the sticker editor: with none yet, a saved sticker leads to
 * creating a pack; otherwise to the library list.
 */
public final class UserPacksObserver2 implements Observer<List<UserStickerPack>> {
    public final Object target;
    public final int kind;

    public UserPacksObserver2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<UserStickerPack> packs) {
        // target must be a MinoVanActivity, or the cast throws ClassCastException.
        MinoVanActivity activity = (MinoVanActivity) target;
        // True for no packs, a null list included; this flag picks creating a pack over the
        // library list.
        activity.enabled = packs == null || packs.isEmpty();
    }
}
