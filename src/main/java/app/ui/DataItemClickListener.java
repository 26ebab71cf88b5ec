/*
 * On click, serializes the captured item to JSON with Gson and passes it to the fragment's
 * onListItemClick along with its title and position.
 */
package app.ui;

import android.view.View;

import app.stickers.OfflineStickerItem;

public final class DataItemClickListener implements View.OnClickListener {
    public final Object dataObject;
    public final AllStickersFragment fragment;
    public final kotlin.jvm.internal.Ref.IntRef position;

    public DataItemClickListener(Object dataObject, AllStickersFragment fragment, kotlin.jvm.internal.Ref.IntRef position) {
        this.dataObject = dataObject;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        String json = new com.google.gson.Gson().toJson(dataObject);
        // The first argument is TRUE here, unlike the safe variant. The position is read from the
        // IntRef at click time. dataObject must be an OfflineStickerItem or the cast throws.
        fragment.onListItemClick(Boolean.TRUE, dataObject, json, Boolean.FALSE, ((OfflineStickerItem) dataObject).title, position.element);
    }
}
