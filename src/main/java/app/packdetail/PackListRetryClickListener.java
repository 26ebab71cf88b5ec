package app.packdetail;

import android.view.View;

import app.stickers.OfflineStickerItem;

import com.zaltevio.stickersforwhatsapp.views.activities.PackListActivity;

import ei.l_2;

import we.j_2;

/**
 * Same as PackListClickListener, but it passes false as the first argument to onItemClick.
 */
public final class PackListRetryClickListener implements View.OnClickListener {

    public final PackListActivity activity;
    public final Object dataObject;
    public final l_2 position;


    public PackListRetryClickListener(Object dataObject, PackListActivity packListActivity, l_2 itemPosition) {
        this.dataObject = dataObject;
        this.activity = packListActivity;
        this.position=itemPosition;
    }

    @Override
    public final void onClick(View view) {
        Object dataObject = this.dataObject;
        PackListActivity activity = this.activity;
        l_2 position = this.position;
        int initialIndex = PackListActivity.NONE;
        z9.i_2.B(dataObject, "$dataObject");
        z9.i_2.B(activity, "this$0");
        z9.i_2.B(position, "$position");
        // Any exception from serializing, the cast or onItemClick is swallowed, so a failed click
        // changes nothing.
        try {
            j_2 jsonCodec = new j_2();
            String json = jsonCodec.g(dataObject);
            activity.onItemClick(false, dataObject, json, false, ((OfflineStickerItem) dataObject).title,position.t);
        }catch (Exception ignored){}
    }
}
