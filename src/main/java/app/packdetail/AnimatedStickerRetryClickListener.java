package app.packdetail;

import android.view.View;

import app.stickers.OfflineStickerItem;

import com.zaltevio.stickersforwhatsapp.views.activities.AnimatedStickersActivity;

import we.j_2;

/**
 * Same as the add listener, but it passes false as the first argument to onItemClicked.
 */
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
        z9.i_2.B(dataObject, "$dataObject");
        z9.i_2.B(activity, "this$0");
        // Any exception from serializing, the cast or onItemClicked is swallowed, so a failed
        // click changes nothing.
        try {
            j_2 jsonCodec = new j_2();
            String serializedObject = jsonCodec.g(dataObject);
            activity.onItemClicked(false, dataObject, serializedObject, activity.isAnimated, ((OfflineStickerItem) dataObject).title,index);
        }catch (Exception ignored){}
    }
}
