/*
 * A click handler whose action depends on the kind code. Kind 0 deletes the selected pack from the
 * library. Kind 1 asks the sticker details adapter to update visibility. Any other value starts
 * the gallery permission flow in the main fragment. The target is cast in each branch, so the kind
 * and the target type must agree.
 */
package app.stickers.listeners;

import sticker.ui.StickerDetailsAdapter;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;
import com.zaltevio.stickersforwhatsapp.wsapputils.DataArchiver;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;

import java.io.File;

import app.ui.DelayedActionRunnable;

import viewmodels.EditStickerPackViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PackActionClickListener implements View.OnClickListener {
    /**
     * Set at construction. Values 0 and 1 have their own branches, and every other value uses the
     * default branch.
     */
    public final int kind ;
    public final Object target ;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                LibraryFragment libraryFragment = (LibraryFragment)this.target;
                int unused_var  = LibraryFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(libraryFragment, "this$0");
                Dialog deleteDialog = libraryFragment.deleteDialog;
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }

                // Deletion runs in a fixed order: the view model removes the pack, StickerBook
                // drops it, the remaining packs are written back as JSON, and then the pack's zip
                // path is deleted. The JSON is written after the StickerBook removal so that the
                // saved list no longer contains the pack.
                EditStickerPackViewModel renameViewModel = (EditStickerPackViewModel) libraryFragment.renameViewModel.getValue();
                renameViewModel.deletePack(String.valueOf(libraryFragment.packId));
                StickerBook.deleteStickerPackById(String.valueOf(libraryFragment.packId));
                DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), libraryFragment.getContext());
                File file = new File(libraryFragment.selectedPack!=null?libraryFragment.selectedPack.zipFilePath : null);
                libraryFragment.deleteRecursively(file);
                // notifyDataSetChanged redraws the whole list, because the removed row's position
                // is not tracked here.
                RecyclerView.Adapter adapter = libraryFragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 1: {
                StickerDetailsAdapter stickerDetailsAdapter = (StickerDetailsAdapter)this.target;
                Intrinsics.checkNotNullParameter(stickerDetailsAdapter, "this$0");
                stickerDetailsAdapter.updateVisibility();
                break;
            }
            default: {
                FragmentMain fragmentMain = (FragmentMain)this.target;
                int defaultFlag = FragmentMain.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragmentMain, "this$0");
                if (view != null) {
                    // The button is disabled to block repeated taps; the runnable posted 250 ms
                    // later re-enables it unless the activity is finishing.
                    view.setEnabled(false);
                }
                // currentSelection is set before the permission request, so it already reads 2
                // when that request is handled.
                fragmentMain.currentSelection = 2;
                fragmentMain.requestGalleryPermission();
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(fragmentMain, view), 250);
                break;
            }
        }
    }

    public PackActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
