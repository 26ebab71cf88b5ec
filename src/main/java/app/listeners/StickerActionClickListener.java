/*
 * Dispatches clicks by caseId on an AppCompatActivity host. Cases 0 and 2 dismiss the permission
 * dialog of PickerActivity or of MyStickerPackActivity. Case 1 passes the clicked view to
 * CropActivity.updateViews4, and case 3 locks the video crop view to a 16:8 ratio in crop mode 2.
 * Any other value asks an external app to enable the sticker pack shown by PackDetailActivity. The
 * class of host must match caseId.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity;
import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;
import com.zaltevio.stickersforwhatsapp.videoeditor.videoframecrop.VideoCropActivity;
import com.zaltevio.stickersforwhatsapp.videoeditor.videoframecrop.cropview.window.CropVideoView;
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import androidx.appcompat.app.AppCompatActivity;
import app.logging.Logger;
import com.google.gson.Gson;
import databinding.ActivityPackDetailBinding;
import kotlin.jvm.internal.Intrinsics;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class StickerActionClickListener implements View.OnClickListener {
    public final int caseId;
    public final AppCompatActivity host;

    public StickerActionClickListener(AppCompatActivity host, int caseId) {
        this.caseId = caseId;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                PickerActivity pickerActivity = (PickerActivity) this.host;
                int i = PickerActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(pickerActivity, "this$0");
                Dialog dialog = pickerActivity.getPermissionDialog();
                // The dialog may not exist yet, so a null is skipped.
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            case 1:
                CropActivity cropActivity = (CropActivity) this.host;
                CropActivity.Companion companion = CropActivity.Companion;
                Intrinsics.checkNotNullParameter(cropActivity, "this$0");
                // The clicked view itself is handed on.
                cropActivity.updateViews4(view);
                return;
            case 2:
                MyStickerPackActivity this_ = (MyStickerPackActivity) this.host;
                int i3 = MyStickerPackActivity.DEFAULT_PACK_INDEX;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                Dialog dialog3 = this_.permissionDialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                return;
            case 3:
                VideoCropActivity videoCropActivity = (VideoCropActivity) this.host;
                int i5 = VideoCropActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(videoCropActivity, "this$0");
                CropVideoView cropView = videoCropActivity.cropView;
                // cropView must already exist; a null throws before any ratio is set.
                Intrinsics.checkNotNull(cropView);
                cropView.setFixedAspectRatio(true);
                CropVideoView cropView2 = videoCropActivity.cropView;
                Intrinsics.checkNotNull(cropView2);
                // 16 wide by 8 tall is the landscape counterpart of the 8:16 ratio with mode 1 in
                // DialogDismissClickListener case 2.
                cropView2.setAspectRatio(16, 8);
                videoCropActivity.setCropMode(2);
                return;
            default:
                PackDetailActivity this_2 = (PackDetailActivity) this.host;
                int i9 = PackDetailActivity.ZERO;
                Intrinsics.checkNotNullParameter(this_2, "this$0");
                ActivityPackDetailBinding access$getBinding = this_2.binding;
                TextView appCompatTextView;
                // An add button already showing the "added" text only produces a toast. Otherwise
                // the pack is sent only once the pack is loaded.
                if (Intrinsics.areEqual((access$getBinding == null || (appCompatTextView = access$getBinding.mAddToWhatsapp) == null) ? null : appCompatTextView.getText(), this_2.getString(R.string.txt_added))) {
                    Toast.makeText(this_2, this_2.getString(R.string.txt_already_added), Toast.LENGTH_SHORT).show();
                }
                else if (this_2.isPackLoaded()) {
                    StickerPack stickerPack = this_2.pack;
                    // A loaded screen can still have no pack, and then the click does nothing.
                    if (stickerPack != null) {
                        try {
                            // The JSON form feeds only the two log lines; the intent carries the
                            // pack fields separately.
                            String str = new Gson().toJson(stickerPack);
                            Intrinsics.checkNotNullExpressionValue(str, "gson.toJson(sp)");
                            Logger.log("StickersPackString " + str);
                            Log.d("StickersPackString ", "" + str);
                            Intent intent = new Intent();
                            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                            // Three extras go out: the pack identifier, the authority of the
                            // content provider that serves the stickers, and the pack name.
                            intent.putExtra("sticker_pack_id", stickerPack.getIdentifier());
                            intent.putExtra("sticker_pack_authority", "ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider");
                            intent.putExtra("sticker_pack_name", stickerPack.getName());
                            try {
                                // Request code 200 identifies this call when the result comes back
                                // to the activity.
                                this_2.startActivityForResult(intent, 200);
                            }
                            catch (Exception ex) {
                                // This inner catch covers startActivityForResult failing, as when
                                // no app handles the action; the outer catch silently covers
                                // failures while serialising or logging.
                                Toast.makeText(this_2, R.string.whatsapp_not_installed, Toast.LENGTH_LONG).show();
                            }
                        }
                        catch (Exception e) {
                        }
                    }
                }
                return;
        }
    }
}
