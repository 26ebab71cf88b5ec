package listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import app.logging.Logger;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * The detail screen's "Add to WhatsApp" button. (The pack-detail branch of
 * app.listeners.StickerActionClickListener, whose other targets are not built yet.)
 */
public final class AddPackClickListener implements View.OnClickListener {
    private final PackDetailActivity activity;

    public AddPackClickListener(PackDetailActivity activity, int caseId) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TextView addButton = activity.getBinding() == null ? null : activity.getBinding().mAddToWhatsapp;
        // An add button already showing the "added" text only produces a toast. Otherwise the pack
        // is sent only once it is loaded.
        if (addButton != null && activity.getString(R.string.txt_added).contentEquals(addButton.getText())) {
            Toast.makeText(activity, activity.getString(R.string.txt_already_added), Toast.LENGTH_SHORT).show();
        } else if (activity.isPackLoaded()) {
            StickerPack stickerPack = activity.getPack();
            if (stickerPack != null) {
                String json = new Gson().toJson(stickerPack);
                Logger.log("StickersPackString " + json);
                Log.d("StickersPackString ", "" + json);
                Intent intent = new Intent();
                intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                intent.putExtra("sticker_pack_id", stickerPack.getIdentifier());
                intent.putExtra("sticker_pack_authority", "ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider");
                intent.putExtra("sticker_pack_name", stickerPack.getName());
                try {
                    // The result comes back to onActivityResult with request code 200.
                    activity.startActivityForResult(intent, 200);
                } catch (Exception ex) {
                    Toast.makeText(activity, R.string.whatsapp_not_installed, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
