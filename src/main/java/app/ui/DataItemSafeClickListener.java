/*
 * On click, serializes the captured item with Gson and calls the fragment's onListItemClick with a
 * FALSE first flag, its title and the current position.
 */
package app.ui;

import android.view.View;

import app.stickers.OfflineStickerItem;

public final class DataItemSafeClickListener implements View.OnClickListener {
    public final Object dataObject;
    public final AllStickersFragment fragment;
    public final kotlin.jvm.internal.Ref.IntRef position;

    public DataItemSafeClickListener(Object dataObject, AllStickersFragment fragment, kotlin.jvm.internal.Ref.IntRef position) {
        this.dataObject = dataObject;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Any exception, including a failed OfflineStickerItem cast, is swallowed, so a bad item
        // makes the click do nothing.
        try {
            String json = new com.google.gson.Gson().toJson(dataObject);
            fragment.onListItemClick(Boolean.FALSE, dataObject, json, Boolean.FALSE, ((OfflineStickerItem) dataObject).title, position.element);
        } catch (Exception ignored) {
        }
    }
}
