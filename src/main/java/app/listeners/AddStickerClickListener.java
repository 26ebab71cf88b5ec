/*
 * Handles two clicks chosen by the constructor's int: kind 0 hands the click to
 * MediaPickerFragment.onDoneClicked, and any other value runs the add-sticker flow of a
 * MyStickerPackActivity. That flow refuses a full pack, sets the activity's result, refreshes the
 * adapter, then opens the picker or asks for storage access depending on the permission state. The
 * target must match the kind, or the cast throws.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import kotlin.jvm.internal.Intrinsics;
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;
import sticker.ui.StickerDetailsAdapter;

import java.util.List;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class AddStickerClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                MediaPickerFragment.onDoneClicked((MediaPickerFragment) this.target);
                return;
            default:
                MyStickerPackActivity packActivity = (MyStickerPackActivity) this.target;
                int packIndex = MyStickerPackActivity.DEFAULT_PACK_INDEX;
                Intrinsics.checkNotNullParameter(packActivity, "this$0");
                StickerDetailsAdapter adapter = packActivity.stickerAdapter;
                List<Sticker> sticker_list = null;
                StickerPack sp = adapter == null ? null : adapter.stickerPack;
                if (sp != null) {
                    sticker_list = sp.getStickers();
                }
                // The count stays null when the activity has no adapter or the adapter has no
                // pack, and checkNotNull then throws, so both must be set before this button is
                // clicked.
                Integer count = sticker_list == null ? null : Integer.valueOf(sticker_list.size());
                Intrinsics.checkNotNull(count);
                // A pack is full at 30 stickers: with 29 the flow continues, and with 30 it shows
                // the short toast and stops.
                if (count.intValue() > 29) {
                    Toast.makeText(packActivity, packActivity.getString(R.string.txt_pack_alreadyfull), 0).show();
                    return;
                }
                // -1 is RESULT_OK, set before the permission check and so before any picker or
                // dialog appears.
                packActivity.setResult(-1, new Intent());
                StickerDetailsAdapter stickerDetailsAdapter = packActivity.stickerAdapter;
                if (stickerDetailsAdapter != null) {
                    stickerDetailsAdapter.updateVisibility();
                }
                try {
                    // 0 means granted, so the picker opens only when read and write access are
                    // both held.
                    if (ContextCompat.checkSelfPermission(packActivity, "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(packActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        packActivity.openPicker();
                        return;
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(packActivity, "android.permission.READ_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(packActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        packActivity.showStoragePermissionDialog(0, packActivity);
                        return;
                    } else {
                        packActivity.showStoragePermissionDialog(1, packActivity);
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
        }
    }

    public AddStickerClickListener(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }
}
