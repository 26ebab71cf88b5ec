/*
 * Click handler that serializes its captured item with Gson and hands the object, its JSON, the
 * activity's shouldShowAds flag, the item's title and the captured index to
 * AnimatedStickersActivity.onItemClicked, with true as the first argument.
 */
package app.packdetail;

import android.view.View;

import app.stickers.OfflineStickerItem;

import com.zaltevio.stickersforwhatsapp.views.activities.AnimatedStickersActivity;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatedStickerAddClickListener implements View.OnClickListener {

    public final AnimatedStickersActivity activity;
    public final Object dataObject;
    public final int index;

    public AnimatedStickerAddClickListener(Object dataObject, AnimatedStickersActivity activity, int i) {
        this.dataObject = dataObject;
        this.activity = activity;
        this.index=i;
    }

    @Override
    public final void onClick(View view) {
        Object dataObject = this.dataObject;
        AnimatedStickersActivity activity = this.activity;
        int index=this.index;
        int initialIndex=AnimatedStickersActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(dataObject, "$dataObject");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Gson jsonCodec = new Gson();
        String serializedObject = jsonCodec.toJson(dataObject);
        // dataObject must be an OfflineStickerItem; any other type throws ClassCastException here,
        // after the JSON has already been built.
        activity.onItemClicked(true, dataObject, serializedObject, activity.shouldShowAds, ((OfflineStickerItem) dataObject).title,index);
    }
}
