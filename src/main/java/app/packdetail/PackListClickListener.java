/*
 * Click handler for a PackListActivity row: it serializes the captured item with Gson and calls
 * onItemClick with true, the item, its JSON, a fixed false flag, the item's title and the row
 * position.
 */
package app.packdetail;

import android.view.View;

import app.stickers.OfflineStickerItem;

import com.zaltevio.stickersforwhatsapp.views.activities.PackListActivity;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PackListClickListener implements View.OnClickListener {

    public final PackListActivity activity;
    public final Object dataObject;

    /**
     * Shared Ref.IntRef, so a click sends whatever element holds at click time, not its value at
     * construction.
     */
    public final Ref.IntRef position;


    public PackListClickListener(Object dataObject, PackListActivity packListActivity, Ref.IntRef itemPosition) {
        this.dataObject = dataObject;
        this.activity = packListActivity;
        this.position = itemPosition;
    }

    @Override
    public final void onClick(View view) {
        Object dataObject = this.dataObject;
        PackListActivity activity = this.activity;
        Ref.IntRef position = this.position;
        int initialIndex = PackListActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(dataObject, "$dataObject");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(position, "$position");
        Gson jsonCodec = new Gson();
        String json = jsonCodec.toJson(dataObject);
        // dataObject must be an OfflineStickerItem, or this cast throws after the JSON has been
        // built.
        activity.onItemClick(true, dataObject, json, false, ((OfflineStickerItem) dataObject).title,position.element);
    }
}
