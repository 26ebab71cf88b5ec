/*
 * Click handler matching the add listener except that onItemClicked receives false first: it
 * serializes the captured item with Gson and passes the object, JSON, shouldShowAds flag, title
 * and index to AnimatedStickersActivity.
 */
package app.packdetail;

import android.view.View;

import app.stickers.OfflineStickerItem;

import com.zaltevio.stickersforwhatsapp.views.activities.AnimatedStickersActivity;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatedStickerRetryClickListener implements View.OnClickListener {

    public final AnimatedStickersActivity activity;
    public final Object dataObject;
    public final int index;
    public AnimatedStickerRetryClickListener(Object dataObject, AnimatedStickersActivity activity, int index) {
        this.dataObject = dataObject;
        this.activity = activity;
        this.index=index;
    }

    @Override
    public final void onClick(View view) {
        Object dataObject = this.dataObject;
        AnimatedStickersActivity activity = this.activity;
        int index=this.index;
        int initialIndex=AnimatedStickersActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(dataObject, "$dataObject");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Serialization, the OfflineStickerItem cast and onItemClicked all sit inside the try, so
        // any exception there is dropped and the click has no further effect; the null checks
        // above still throw.
        try {
            Gson jsonCodec = new Gson();
            String serializedObject = jsonCodec.toJson(dataObject);
            activity.onItemClicked(false, dataObject, serializedObject, activity.shouldShowAds, ((OfflineStickerItem) dataObject).title,index);
        }catch (Exception ignored){}
    }
}
