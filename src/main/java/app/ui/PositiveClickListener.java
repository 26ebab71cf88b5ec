/*
 * Click handler that calls OfflineStickerFragment.onItemClicked with the flag true. It passes the
 * item, its Gson JSON, the fragment's isFirstLoad flag, the item title and the stored sticker
 * count.
 */
package app.ui;

import android.view.View;

import app.stickers.OfflineStickerItem;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class PositiveClickListener implements View.OnClickListener
{
    public final Object dataObject;
    public final OfflineStickerFragment fragment;
    public final int totalStickers;
    
    public PositiveClickListener(final Object dataObject, final OfflineStickerFragment fragment, final int totalStickers) {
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
        // There is no try block here, so a failing cast or an exception from onItemClicked
        // propagates to the click dispatcher.
        fragment.onItemClicked(Boolean.TRUE, dataObject, new Gson().toJson(dataObject), fragment.isFirstLoad, ((OfflineStickerItem)dataObject).title, totalStickers);
    }
}
