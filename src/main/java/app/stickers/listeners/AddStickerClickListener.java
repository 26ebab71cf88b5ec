/*
 * Handles the click that confirms an action on one sticker in the edit-pack screen. It closes the
 * activity's open dialog, adds the sticker to the activity's removed list, writes to the adapter's
 * list at the bound position and asks the list to redraw that one row. All the state it touches
 * lives on the activity, and each instance is bound to a single sticker and row when it is
 * constructed.
 */
package app.stickers.listeners;

import sticker.ui.ActionHandler;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.stickersforwhatsapp.minovan.views.EditStickerPackActivity;
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AddStickerClickListener implements View.OnClickListener {
    public final EditStickerPackActivity activity;
    public final Sticker sticker;
    /**
     * Row index in the adapter's list. It must be within that list's bounds, or the set call
     * throws.
     */
    public final int position;

    public AddStickerClickListener(EditStickerPackActivity editStickerPackActivity, Sticker sticker2, int i) {
        this.activity = editStickerPackActivity;
        this.sticker = sticker2;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        EditStickerPackActivity editStickerPackActivity = this.activity;
        Sticker sticker2 = this.sticker;
        int i = this.position;
        int noFlags = EditStickerPackActivity.NO_FLAGS;

        Intrinsics.checkNotNullParameter(editStickerPackActivity, "this$0");
        Intrinsics.checkNotNullParameter(sticker2, "$sticker");
        // The dialog is dismissed before the list changes, so it is not left on screen while the
        // row redraws.
        Dialog deleteDialog = editStickerPackActivity.deleteDialog;
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        ArrayList<Sticker> arrayList = editStickerPackActivity.removedStickers;
        if (arrayList != null) {
            arrayList.add(sticker2);
        }
        ActionHandler stickerAdapter = editStickerPackActivity.stickerAdapter;
        // The write is skipped when either the adapter or its list is not set. In that case a
        // click only dismisses the dialog and records the sticker.
        if (!(stickerAdapter == null || stickerAdapter.getStickers() == null)) {
            stickerAdapter.getStickers().set(i, i);
        }
        // notifyItemChanged rebinds only row i, not the whole list. It runs whenever the adapter
        // exists, even if the write above was skipped.
        RecyclerView.Adapter adapter = editStickerPackActivity.stickerAdapter;
        if (adapter != null) {
            adapter.notifyItemChanged(i);
        }
    }
}
