package app.packdetail;

import android.view.View;

import app.stickers.OfflineStickerItem;

import com.zaltevio.stickersforwhatsapp.views.activities.PackListActivity;

import ei.l_2;

import we.j_2;

/**
 * Passes true as the first argument and false as the fourth to onItemClick, with position.t as the
 * item position.
 */
public final class PackListClickListener implements View.OnClickListener {

    public final PackListActivity activity;
    public final Object dataObject;

    public final l_2 position;


    public PackListClickListener(Object dataObject, PackListActivity packListActivity, l_2 itemPosition) {
        this.dataObject = dataObject;
        this.activity = packListActivity;
        this.position = itemPosition;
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
        j_2 jsonCodec = new j_2();
        // dataObject must be an OfflineStickerItem, or the cast in the call below throws. Nothing
        // here catches that.
        String json = jsonCodec.g(dataObject);
        activity.onItemClick(true, dataObject, json, false, ((OfflineStickerItem) dataObject).title,position.t);
    }
}
