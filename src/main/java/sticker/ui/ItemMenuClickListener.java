package sticker.ui;

import android.view.View;

import app.sticker.model.UserStickerPack;
import z9.i_2;

/**
 * Click handler for a row's menu button; it looks the pack up by its stored position when clicked.
 */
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
        i_2.A(v, "it");
        // The pack is read from the adapter's current list at click time; with no list it is null.
        UserStickerPack pack = adapter.items != null ? adapter.items.get(position) : null;
        i_2.y(pack);
        listener.onMenuClick(v, pack);
    }
}
