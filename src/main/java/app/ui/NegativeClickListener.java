/*
 * Click handler that reports a sticker item to OfflineStickerFragment.onItemClicked with the flag
 * false. It passes the item, its Gson JSON form, the fragment's isFirstLoad flag, the item title
 * and the sticker count it was built with.
 */
package app.ui;

import android.view.View;

import app.stickers.OfflineStickerItem;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class NegativeClickListener implements View.OnClickListener
{
    public final Object dataObject;
    public final OfflineStickerFragment fragment;
    public final int totalStickers;
    
    public NegativeClickListener(final Object dataObject, final OfflineStickerFragment fragment, final int totalStickers) {
        this.dataObject = dataObject;
        this.fragment = fragment;
        this.totalStickers = totalStickers;
    }
    
    @Override
    public final void onClick(final View view) {
        final Object dataObject = this.dataObject;
        final OfflineStickerFragment fragment = this.fragment;
        final int totalStickers = this.totalStickers;
        final int zero = OfflineStickerFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(dataObject, "$dataObject");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            // The cast to OfflineStickerItem fails for other objects; that failure and any
            // exception from onItemClicked are caught and dropped here.
            fragment.onItemClicked(Boolean.FALSE, dataObject, new Gson().toJson(dataObject), fragment.isFirstLoad, ((OfflineStickerItem)dataObject).title, totalStickers);
        }
        catch (Exception ex) {}
    }
}
