/*
 * Implements the adapter's add-sticker callback with an onAddClick that does nothing.
 */
package com.zaltevio.stickersforwhatsapp.minovan.views;

import sticker.ui.StickerDetailsAdapter;

public final class NoOpSelectionListener implements StickerDetailsAdapter.AddStickerListener {
    @Override
    public final void onAddClick() {
    }
}
