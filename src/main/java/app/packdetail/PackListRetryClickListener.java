/*
 * Retry handler for a PackListActivity row that matches the click listener except for false as the
 * first argument: the item is serialized with Gson and sent to onItemClick with its JSON, a false
 * flag, its title and the current position.
 */
package app.packdetail;

import android.view.View;

import app.stickers.OfflineStickerItem;

import com.zaltevio.stickersforwhatsapp.views.activities.PackListActivity;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PackListRetryClickListener implements View.OnClickListener {

    public final PackListActivity activity;
    public final Object dataObject;
    /**
     * Read through element on each click, so later updates to the shared ref are seen.
     */
    public final Ref.IntRef position;


    public PackListRetryClickListener(Object dataObject, PackListActivity packListActivity, Ref.IntRef itemPosition) {
        this.dataObject = dataObject;
        this.activity = packListActivity;
        this.position=itemPosition;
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
        // Any exception from serialization, the OfflineStickerItem cast or onItemClick is
        // swallowed, so a failed retry produces no log or message; the null checks above still
        // throw.
        try {
            Gson jsonCodec = new Gson();
            String json = jsonCodec.toJson(dataObject);
            activity.onItemClick(false, dataObject, json, false, ((OfflineStickerItem) dataObject).title,position.element);
        }catch (Exception ignored){}
    }
}
