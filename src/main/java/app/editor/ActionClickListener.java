/*
 * Routes clicks from several screens through one listener. The int mode chosen at construction
 * picks a branch, and that branch casts target to its screen type and works on that screen's
 * fields. Mode 0 closes a text-editing dialog and hands the entered text and chosen style to its
 * listener. Mode 1 validates a sticker pack's new name and creator, saves them, returns a result
 * and finishes. Mode 2 dismisses a pack-detail permission dialog, mode 3 does nothing, and any
 * other mode dismisses the main fragment's exit dialog and closes its activity.
 */
package app.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import databinding.RenameCurrentPackBinding;

import com.zaltevio.stickersforwhatsapp.minovan.views.RenameCurrentPackActivity;
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;
import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;
import com.zaltevio.stickersforwhatsapp.wsapputils.DataArchiver;
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import viewmodels.EditStickerPackViewModel;
import viewmodels.UpdatePackInfoContinuation;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 have their own branches, and every other value, negative ones included, falls
     * to the default branch, which treats target as a FragmentMain.
     */
    public final int mode;
    /**
     * Must be an instance of the type that the mode's branch casts to; a mismatch surfaces only at
     * click time as a ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // mode selects which screen this click belongs to
        int mode = this.mode;

        switch (mode) {
            case 0:
                TextEditorDialog textEditorDialog = (TextEditorDialog) this.target;
                TextEditorDialog.Companion companion = TextEditorDialog.Companion;
                // Throws if the dialog reference is null; this sits inside the try, so the catch
                // below absorbs it.
                Intrinsics.checkNotNullParameter(textEditorDialog, "this$0");
                try {
                    // The whole sequence runs inside the try, so a null InputMethodManager makes
                    // checkNotNull throw and the click ends quietly without dismissing the dialog.
                    InputMethodManager inputMethodManager = textEditorDialog.getInputMethodManager();
                    Intrinsics.checkNotNull(inputMethodManager);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    textEditorDialog.dismiss();
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    AppCompatEditText editText = textEditorDialog.editText;
                    String enteredText = String.valueOf(editText != null ? editText.getText() : null);
                    // Only non-empty text reaches the listener; with an empty field the dialog
                    // still closes, but no style change is reported.
                    if (!TextUtils.isEmpty(enteredText)) {
                        TextEditorDialog.TextEditorListener textEditorListener = textEditorDialog.getListener();
                        if (textEditorListener != null) {
                            // Font id and typeface come from the companion's shared selection, and
                            // the colour comes from the static textColor, so every dialog reads
                            // the same values.
                            int fontId = companion.getSelectedFont();
                            Typeface typeface = companion.getSelectedTypeface();
                            // If no typeface has been selected, this throws before the listener is
                            // called, and the catch below swallows it.
                            Intrinsics.checkNotNull(typeface);
                            textEditorListener.onStyleChanged(enteredText, TextEditorDialog.textColor, typeface, fontId);
                        }
                    }
                } catch (Exception e) {

                }
                return;
            case 1:
                RenameCurrentPackActivity renameCurrentPackActivity = (RenameCurrentPackActivity) this.target;
                int renameFlag = RenameCurrentPackActivity.STATIC_FLAG;
                Intrinsics.checkNotNullParameter(renameCurrentPackActivity, "this$0");
                RenameCurrentPackBinding renameCurrentPackBinding = renameCurrentPackActivity.binding;
                EditText packNameInput = renameCurrentPackBinding != null ? renameCurrentPackBinding.edtPackName : null;
                Intrinsics.checkNotNull(packNameInput);
                ((InputMethodManager) packNameInput.getContext().getSystemService("input_method")).hideSoftInputFromWindow(packNameInput.getWindowToken(), 0);

                EditText edtPackName;
                EditText edtCreatorName;
                Editable text;
                RenameCurrentPackBinding nameBinding = renameCurrentPackActivity.binding;
                // Four checks run in order, and only the first one that fails shows its toast;
                // nothing is saved on any failure. Example: name "Cats" (4 chars) with creator
                // "Al" (2 chars) passes the first three checks and stops at the fourth with
                // txt_please_add_min_chars_2.
                if (String.valueOf((nameBinding == null || (edtPackName = nameBinding.edtPackName) == null) ? null : edtPackName.getText()).length() == 0) {
                    Toast.makeText(renameCurrentPackActivity.getApplicationContext(), renameCurrentPackActivity.getString(R.string.txt_please_enter_pack_name), 0).show();
                } else {
                    RenameCurrentPackBinding creatorBinding = renameCurrentPackActivity.binding;
                    // A missing binding or creator field makes this expression null, and unboxing
                    // it throws NullPointerException, so the creator field must exist at this
                    // point.
                    if (((creatorBinding == null || (edtCreatorName = creatorBinding.edtCreatorName) == null || (text = edtCreatorName.getText()) == null) ? null : Boolean.valueOf(text.length() == 0)).booleanValue()) {
                        Toast.makeText(renameCurrentPackActivity.getApplicationContext(), renameCurrentPackActivity.getString(R.string.txt_enter_creator), 0).show();
                    } else {
                        RenameCurrentPackBinding nameLengthBinding = renameCurrentPackActivity.binding;
                        // The lengths are measured before trimming, so "  ab" counts as 4
                        // characters and passes, while the saved name becomes "ab".
                        if (((nameLengthBinding == null || (edtPackName = nameLengthBinding.edtPackName) == null || (text = edtPackName.getText()) == null) ? null : Integer.valueOf(text.length())).intValue() < 4) {
                            Toast.makeText(renameCurrentPackActivity.getApplicationContext(), renameCurrentPackActivity.getString(R.string.txt_please_add_min_chars_1), 0).show();
                        } else {
                            RenameCurrentPackBinding creatorLengthBinding = renameCurrentPackActivity.binding;
                            if (((creatorLengthBinding == null || (edtCreatorName = creatorLengthBinding.edtCreatorName) == null || (text = edtCreatorName.getText()) == null) ? null : Integer.valueOf(text.length())).intValue() < 4) {
                                Toast.makeText(renameCurrentPackActivity.getApplicationContext(), renameCurrentPackActivity.getString(R.string.txt_please_add_min_chars_2), 0).show();
                            } else {
                                RenameCurrentPackBinding nameTextBinding = renameCurrentPackActivity.binding;
                                // The pack name and creator name are trimmed here only for saving
                                // and for the view-model update, not for the checks above.
                                String packName = StringsKt.trim(String.valueOf((nameTextBinding == null || (edtPackName = nameTextBinding.edtPackName) == null) ? null : edtPackName.getText())).toString();
                                RenameCurrentPackBinding creatorTextBinding = renameCurrentPackActivity.binding;
                                String creatorName = StringsKt.trim(String.valueOf((creatorTextBinding == null || (edtCreatorName = creatorTextBinding.edtCreatorName) == null) ? null : edtCreatorName.getText())).toString();
                                // Each pack update is guarded separately, so a null pack skips all
                                // three setters but still goes on to the StickerBook and
                                // view-model calls.
                                StickerPack namedPack = renameCurrentPackActivity.pack;
                                if (namedPack != null) {
                                    namedPack.setName(packName);
                                }
                                StickerPack publishedPack = renameCurrentPackActivity.pack;
                                if (publishedPack != null) {
                                    publishedPack.setPublisher(creatorName);
                                }
                                StickerPack versionedPack = renameCurrentPackActivity.pack;
                                if (versionedPack != null) {
                                    StickerPack currentPack = renameCurrentPackActivity.pack;
                                    // Appends the text "1" to the current version, so a version of
                                    // "3" becomes "31"; each rename yields a version that differs
                                    // from the last.
                                    versionedPack.setImageDataVersion((currentPack != null ? currentPack.getImageDataVersion() : null) + "1");
                                }
                                // The pack is handed to StickerBook first; then all packs are read
                                // back and written out through DataArchiver, with this activity as
                                // the context.
                                StickerBook.updateStickerPack(renameCurrentPackActivity.pack);
                                DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), renameCurrentPackActivity);

                                Log.d("TAG", "updateStickerPackInfo: 1 " + packName);
                                Log.d("TAG", "updateStickerPackInfo: 2 " + renameCurrentPackActivity.packId);
                                StickerPack loggedPack = renameCurrentPackActivity.pack;
                                List<Sticker> stickers;
                                Log.d("TAG", "updateStickerPackInfo: 3 " + ((loggedPack == null || (stickers = loggedPack.getStickers()) == null) ? null : Integer.valueOf(stickers.size())));
                                // viewModel is a holder whose getValue supplies the instance;
                                // requireNonNull throws if that instance is null.
                                EditStickerPackViewModel editStickerPackViewModel = (EditStickerPackViewModel) renameCurrentPackActivity.viewModel.getValue();
                                String packIdentifier = String.valueOf(renameCurrentPackActivity.packId);
                                Objects.requireNonNull(editStickerPackViewModel);
                                Intrinsics.checkNotNullParameter(packIdentifier, "packIdentifier");
                                Intrinsics.checkNotNullParameter(packName, "packName");
                                Intrinsics.checkNotNullParameter(creatorName, "packCreatorName");
                                // Starts on a new scope on the IO dispatcher that is not tied to
                                // the activity, so the update keeps running after finish() below;
                                // launch returns at once, and nothing waits for it.
                                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdatePackInfoContinuation(editStickerPackViewModel, packIdentifier, packName, creatorName, null));

                                Toast.makeText(renameCurrentPackActivity, renameCurrentPackActivity.getString(R.string.txt_pack_info_updated), 0).show();
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("updatedInfo", true);
                                resultIntent.putExtra("FromRenameActivity", true);
                                // -1 is Activity.RESULT_OK; the two boolean extras let the caller
                                // tell that this result comes from a completed rename.
                                renameCurrentPackActivity.setResult(-1, resultIntent);
                                renameCurrentPackActivity.finish();
                            }
                        }
                    }
                }
                return;
            case 2:
                PackDetailActivity packDetailActivity = (PackDetailActivity) this.target;
                int detailFlag = PackDetailActivity.ZERO;
                Intrinsics.checkNotNullParameter(packDetailActivity, "this$0");
                // A finishing activity is left alone; otherwise permissionDialog must already
                // exist, or checkNotNull throws.
                if (!packDetailActivity.isFinishing()) {
                    Dialog dialog = packDetailActivity.permissionDialog;
                    Intrinsics.checkNotNull(dialog);
                    if (dialog.isShowing()) {
                        Dialog shownDialog = packDetailActivity.permissionDialog;
                        if (shownDialog != null) {
                            shownDialog.dismiss();
                        }
                    }
                }
                return;
            case 3:
                /* screens.ActionFragment and the call it made (openFromActivity) are nowhere in the
                   project and nothing builds this listener with mode 3, so this copy stays out.
                o_2 actionFragment = (ActionFragment) this.target;
                int actionFlag = ActionFragment.STATIC_FLAG;
                Intrinsics.checkNotNullParameter(actionFragment, "this$0");
                CoroutineBuilders.openFromActivity(actionFragment.w());
                */
                return;
            default:
                FragmentMain fragmentMain = (FragmentMain) this.target;
                int mainFlag = FragmentMain.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragmentMain, "this$0");
                Activity it = fragmentMain.getActivity();
                // The fragment must still be attached to an activity, because checkNotNull throws
                // when getActivity() returns null.
                Intrinsics.checkNotNull(it);
                // When the host is already finishing, the click does nothing; otherwise the exit
                // dialog, if any, is dismissed before the host activity is finished.
                if (!it.isFinishing()) {
                    Dialog exitDialog = fragmentMain.exitDialog;
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                    Activity hostActivity = fragmentMain.getActivity();
                    if (hostActivity != null) {
                        hostActivity.finish();
                        return;
                    }
                    return;
                }
        }

    }

    /**
     * The parameter order (target, mode) is the reverse of the field order.
     */
    public ActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
