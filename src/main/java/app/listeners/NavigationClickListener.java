/*
 * Dispatches five click actions by caseId against an untyped target. Case 0 goes back from a
 * VideoPickerFragment's activity, case 1 hides the keyboard and dismisses a TextEditorDialog, and
 * case 2 finishes a MyLibraryActivity. Case 3 deletes the current sticker pack of a
 * MyStickerPackActivity, and any other value dismisses FragmentMain's exit dialog. Case 3 is the
 * only branch that changes stored data: it removes the pack from the view model, from StickerBook,
 * from the saved JSON and from disk before finishing.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.zaltevio.stickersforwhatsapp.minovan.views.MyLibraryActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;
import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;
import com.zaltevio.stickersforwhatsapp.wsapputils.DataArchiver;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;

import java.io.File;

import app.editor.TextEditorDialog;
import app.sticker.model.UserStickerPack;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public NavigationClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                VideoPickerFragment videoPickerFragment = (VideoPickerFragment) target;
                int i = VideoPickerFragment.emptyCount;
                Intrinsics.checkNotNullParameter(videoPickerFragment, "this$0");
                ComponentActivity activity = videoPickerFragment.getActivity();
                // A detached fragment has no activity, and the click is then ignored.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 1:
                TextEditorDialog textEditorDialog = (TextEditorDialog) target;
                TextEditorDialog.Factory factory = TextEditorDialog.Companion.getFACTORY();
                Intrinsics.checkNotNullParameter(textEditorDialog, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                ((android.view.inputmethod.InputMethodManager) view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                textEditorDialog.dismiss();
                return;
            case 2:
                MyLibraryActivity myLibraryActivity = (MyLibraryActivity) target;
                int i2 = MyLibraryActivity.defaultValue;
                Intrinsics.checkNotNullParameter(myLibraryActivity, "this$0");
                myLibraryActivity.finish();
                return;
            case 3:
                MyStickerPackActivity this_ = (MyStickerPackActivity) target;
                int i3 = MyStickerPackActivity.DEFAULT_PACK_INDEX;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                Dialog dialog = this_.deletePackDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The same packId, turned into a string, keys the deletion in both the view model
                // and StickerBook.
                this_.getViewModel().deletePack(String.valueOf(this_.packId));
                StickerBook.deleteStickerPackById(String.valueOf(this_.packId));
                // The JSON is rewritten from StickerBook after the removal, so the saved list no
                // longer holds the pack.
                DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), this_);
                UserStickerPack userStickerPack = this_.currentPack;
                // currentPack must be set here, since File rejects a null path with
                // NullPointerException.
                this_.deleteRecursively(new File(userStickerPack != null ? userStickerPack.zipFilePath : null));
                // finish runs last, after every store has been updated.
                this_.finish();
                return;
            default:
                FragmentMain fragmentMain = (FragmentMain) target;
                int i4 = FragmentMain.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragmentMain, "this$0");
                Dialog dialog2 = fragmentMain.exitDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                return;
        }
    }
}
