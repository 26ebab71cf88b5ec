/*
 * Handles a tap on a library row: it looks up the pack at its stored position in the adapter's
 * items and passes it to the adapter listener's onItemClick.
 */
package sticker.ui;

import android.view.View;

import app.sticker.model.UserStickerPack;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final LibraryAdapter adapter;
    public final int position;

    public ItemClickListener(LibraryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        LibraryAdapter.LibraryActionListener listener = adapter.listener;
        // The position is fixed when onBindViewHolder creates this listener. A null list or a null
        // entry makes checkNotNull throw before the listener is called.
        UserStickerPack pack = adapter.items != null ? adapter.items.get(position) : null;
        Intrinsics.checkNotNull(pack);
        listener.onItemClick(pack);
    }
}
