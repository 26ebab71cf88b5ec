/*
 * Handles a tap on a row's menu icon: it looks up the pack at the stored position in the adapter's
 * items and passes both the tapped view and the pack to onMenuClick.
 */
package sticker.ui;

import android.view.View;

import app.sticker.model.UserStickerPack;
import kotlin.jvm.internal.Intrinsics;

public final class ItemMenuClickListener implements View.OnClickListener {
    public final LibraryAdapter adapter;
    public final int position;

    public ItemMenuClickListener(LibraryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        LibraryAdapter.LibraryActionListener listener = adapter.listener;
        Intrinsics.checkNotNullExpressionValue(v, "it");
        // If items is null or holds null at this index, checkNotNull throws and onMenuClick is not
        // called.
        UserStickerPack pack = adapter.items != null ? adapter.items.get(position) : null;
        Intrinsics.checkNotNull(pack);
        listener.onMenuClick(v, pack);
    }
}
