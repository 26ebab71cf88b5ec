package app.ui;

import android.view.View;

import stickers.OfflineStickerItem;

/**
 * Same as DataItemClickListener but passes FALSE as the first flag and ignores any exception, so a
 * bad item makes the click a no-op.
 */
public final class DataItemSafeClickListener implements View.OnClickListener {
    public final Object dataObject;
    public final AllStickersFragment fragment;
    public final ei.l_2 position;

    public DataItemSafeClickListener(Object dataObject, AllStickersFragment fragment, ei.l_2 position) {
        this.dataObject = dataObject;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        try {
            String json = new we.j_2().g(dataObject);
            fragment.openPackDetail(Boolean.FALSE, dataObject, json, Boolean.FALSE, ((OfflineStickerItem) dataObject).identifier, position.t);
        } catch (Exception ignored) {
        }
    }
}
