/*
 * Dispatches a click by the constructor's int: kind 0 calls
 * MediaPickerFragment.onAlbumButtonClicked, kind 1 sends a MyStickerPackActivity's pack to
 * WhatsApp, and any other value asks a PackDetailAdapter to restore its views. Kind 1 first
 * requires at least three stickers in the adapter's pack. It then builds an intent naming the pack
 * and this app's sticker content provider authority, and starts it for a result.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ui.adapters.PackDetailAdapter;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;
import sticker.ui.StickerDetailsAdapter;

import java.util.List;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class AddToWhatsAppClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                MediaPickerFragment.onAlbumButtonClicked((MediaPickerFragment) this.target);
                return;
            case 1:
                MyStickerPackActivity packActivity = (MyStickerPackActivity) this.target;
                int packIndex = MyStickerPackActivity.DEFAULT_PACK_INDEX;
                Intrinsics.checkNotNullParameter(packActivity, "this$0");
                StickerDetailsAdapter adapter = packActivity.stickerAdapter;
                List<Sticker> sticker_list = null;
                StickerPack sp = adapter == null ? null : adapter.stickerPack;
                if (sp != null) {
                    sticker_list = sp.getStickers();
                }
                Integer count = sticker_list == null ? null : Integer.valueOf(sticker_list.size());
                Intrinsics.checkNotNull(count);
                // Fewer than three stickers stops here: with 2 the toast shows, and with 3 the
                // intent is sent.
                if (count.intValue() < 3) {
                    Toast.makeText(packActivity, packActivity.getString(R.string.txt_please_add_three_stickers), 0).show();
                    return;
                }
                // The pack sent is the activity's own stickerPack field, not the adapter's, and
                // nothing is sent if that field is null.
                StickerPack currentPack = packActivity.stickerPack;
                if (currentPack == null) {
                    return;
                }
                try {
                    // The JSON form is only written to the log; the intent itself carries just the
                    // identifier, authority and name.
                    String stickerpack = new Gson().toJson(currentPack);
                    Intrinsics.checkNotNullExpressionValue(stickerpack, "gson.toJson(sp)");
                    Log.d("StickersPackString ", "" + stickerpack);
                    Intent intent = new Intent();
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", currentPack.getIdentifier());
                    intent.putExtra("sticker_pack_authority", "ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider");
                    intent.putExtra("sticker_pack_name", currentPack.getName());
                    try {
                        // The result returns under request code 200, so the activity's result
                        // handler must match that number; if starting fails, for example because
                        // no app handles the action, a long toast reports it.
                        packActivity.startActivityForResult(intent, 200);
                    } catch (Exception e) {
                        Toast.makeText(packActivity, R.string.whatsapp_not_installed, 1).show();
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                PackDetailAdapter packDetailAdapter = (PackDetailAdapter) this.target;
                Intrinsics.checkNotNullParameter(packDetailAdapter, "this$0");
                packDetailAdapter.restoreViews();
                return;
        }
    }

    public AddToWhatsAppClickListener(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }
}
