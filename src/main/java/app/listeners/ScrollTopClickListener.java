/*
 * Dispatches clicks by caseId on an untyped target. Case 0 forwards to MediaPickerFragment's album
 * button handler, case 2 opens a fixed web address from MyStickerPackActivity, and any other value
 * does nothing. Case 1 is the create-pack flow of CreateNewPackActivity: it validates the pack
 * name and creator fields and shows a toast for the first rule that fails. When both fields pass,
 * it builds the pack folder, copies the chosen sticker in as an icon file and saves a new
 * UserStickerPack on an IO coroutine.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zaltevio.stickersforwhatsapp.minovan.views.CreateNewPackActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;
import com.zaltevio.stickersforwhatsapp.views.customviews.searchbar.SimpleSearchView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.stickers.listeners.CreatePackLaunchLambda;
import viewmodels.EditStickerPackViewModel;
import viewmodels.SaveStickerPackCoroutine;
import kotlin.text.StringsKt;
import com.google.gson.Gson;
import databinding.CreateNewPackBinding;
import app.sticker.model.UserStickerPack;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class ScrollTopClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public ScrollTopClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                MediaPickerFragment.onAlbumButtonClicked((MediaPickerFragment) target);
                return;
            case 1:
                CreateNewPackActivity createNewPackActivity = (CreateNewPackActivity) target;
                int i = CreateNewPackActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(createNewPackActivity, "this$0");
                // The result is set to -1, RESULT_OK, before validation, so it stays set even when
                // a toast rejects the input.
                createNewPackActivity.setResult(-1, new Intent());
                String str = createNewPackActivity.stickerPath;
                // stickerPath must be set before the button is pressed; a null throws here before
                // any field is checked.
                Intrinsics.checkNotNull(str);
                CreateNewPackBinding createNewPackBinding = createNewPackActivity.binding;
                EditText appCompatEditText;
                Editable text = (createNewPackBinding == null || (appCompatEditText = createNewPackBinding.edtPackName) == null) ? null : appCompatEditText.getText();
                Context applicationContext;
                int i2;
                // Rules run in order, and only the first failure is reported: empty name, then
                // empty creator, then a name under 4 characters, then a creator under 4
                // characters.
                if (String.valueOf(text).length() == 0) {
                    applicationContext = createNewPackActivity.getApplicationContext();
                    i2 = R.string.txt_please_enter_pack_name;
                }
                else {
                    CreateNewPackBinding createNewPackBinding2 = createNewPackActivity.binding;
                    EditText appCompatEditText2;
                    Editable text2;
                    Boolean valueOf2 = (createNewPackBinding2 == null || (appCompatEditText2 = createNewPackBinding2.creatorEditText) == null || (text2 = appCompatEditText2.getText()) == null) ? null : text2.length() == 0;
                    Intrinsics.checkNotNull(valueOf2);
                    if (valueOf2.booleanValue()) {
                        applicationContext = createNewPackActivity.getApplicationContext();
                        i2 = R.string.txt_enter_creator;
                    }
                    else {
                        CreateNewPackBinding createNewPackBinding3 = createNewPackActivity.binding;
                        EditText appCompatEditText3;
                        Editable text3;
                        Integer valueOf3 = (createNewPackBinding3 == null || (appCompatEditText3 = createNewPackBinding3.edtPackName) == null || (text3 = appCompatEditText3.getText()) == null) ? null : text3.length();
                        Intrinsics.checkNotNull(valueOf3);
                        // Length counts the untrimmed text, so " ab " is 4 characters and passes,
                        // although the saved name is trimmed to "ab".
                        if (valueOf3.intValue() < 4) {
                            applicationContext = createNewPackActivity.getApplicationContext();
                            i2 = R.string.txt_please_add_min_chars_1;
                        }
                        else {
                            CreateNewPackBinding createNewPackBinding4 = createNewPackActivity.binding;
                            EditText appCompatEditText4;
                            Editable text4;
                            Integer valueOf4 = (createNewPackBinding4 == null || (appCompatEditText4 = createNewPackBinding4.creatorEditText) == null || (text4 = appCompatEditText4.getText()) == null) ? null : text4.length();
                            Intrinsics.checkNotNull(valueOf4);
                            // Only this branch saves; a creator under 4 characters falls through
                            // to the min-chars-2 toast below.
                            if (valueOf4.intValue() >= 4) {
                                CreateNewPackBinding createNewPackBinding5 = createNewPackActivity.binding;
                                EditText appCompatEditText5;
                                // Both stored values are trimmed of surrounding whitespace.
                                String obj = StringsKt.trim(String.valueOf((createNewPackBinding5 == null || (appCompatEditText5 = createNewPackBinding5.edtPackName) == null) ? null : appCompatEditText5.getText())).toString();
                                CreateNewPackBinding createNewPackBinding6 = createNewPackActivity.binding;
                                EditText appCompatEditText6;
                                String obj2 = StringsKt.trim(String.valueOf((createNewPackBinding6 == null || (appCompatEditText6 = createNewPackBinding6.creatorEditText) == null) ? null : appCompatEditText6.getText())).toString();
                                // A new pack starts with an empty sticker list, stored as the JSON
                                // text of an empty array.
                                String mJson = new Gson().toJson(new ArrayList());
                                Log.d("TAG", "createNewPackCheckPackID: ");
                                // The current time in milliseconds becomes the pack ID and also
                                // names the folder, giving for example Static-Pack- followed by
                                // that number.
                                createNewPackActivity.packID = new Date().getTime();
                                // Only the parent UserCreatedPacks folder is created here.
                                File file = new File(createNewPackActivity.getFilesDir(), "UserCreatedPacks");
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                // file2 and file5 resolve to the same folder; file2's path is
                                // stored in the pack, and file5 receives the icon.
                                File file2 = new File(file, (createNewPackActivity.isAnimated ? "Animated-Pack-" : "Static-Pack-") + createNewPackActivity.packID);
                                long packTimestamp = createNewPackActivity.packID;
                                File file4 = new File(str);
                                Log.d("TAG", "getDirOfExistancePackCalled: " + packTimestamp);
                                String str2 = createNewPackActivity.isAnimated ? "Animated-Pack-" : "Static-Pack-";
                                File file5 = new File(createNewPackActivity.getFilesDir(), "UserCreatedPacks/" + str2 + packTimestamp);
                                File file6 = new File(file5, "cate_icon_one.webp");
                                // pick the first icon file name that is not taken yet
                                int i3 = 1;
                                boolean z = true;
                                while (z) {
                                    // Starting from cate_icon_one.webp, a taken name moves to
                                    // 2.webp, then 3.webp and so on, until a free name is found.
                                    if (file6.exists()) {
                                        i3++;
                                        file6 = new File(file5, i3 + ".webp");
                                        z = true;
                                    }
                                    else {
                                        z = false;
                                    }
                                }
                                // With overwrite false, copyTo throws if the target exists;
                                // Kotlin's copyTo also creates the missing pack folder, and 8192
                                // is its buffer size.
                                FilesKt.copyTo(new File(str), file6, false, 8192);
                                // Arguments in order: trimmed name, trimmed creator, a literal 0,
                                // the animated flag, the ID, the folder path, the sticker JSON and
                                // the creation time.
                                UserStickerPack mList = new UserStickerPack(obj, obj2, 0, createNewPackActivity.isAnimated, createNewPackActivity.packID, file2.getPath(), mJson, new Date().getTime());
                                EditStickerPackViewModel editStickerPackViewModel = (EditStickerPackViewModel) createNewPackActivity.viewModel$delegate.getValue();
                                CreatePackLaunchLambda createPackLaunchLambda = new CreatePackLaunchLambda(createNewPackActivity, str);
                                Objects.requireNonNull(editStickerPackViewModel);
                                // Saving runs in a new IO-dispatcher scope and this method returns
                                // at once; CreatePackLaunchLambda, built from the activity and the
                                // sticker path, is handed to the save coroutine.
                                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveStickerPackCoroutine(editStickerPackViewModel, mList, createPackLaunchLambda, null));
                                return;
                            }
                            applicationContext = createNewPackActivity.getApplicationContext();
                            i2 = R.string.txt_please_add_min_chars_2;
                        }
                    }
                }
                // 0 is Toast.LENGTH_SHORT; the message is the one picked by the first failing
                // rule.
                Toast.makeText(applicationContext, createNewPackActivity.getString(i2), 0).show();
                return;
            case 2:
                MyStickerPackActivity myStickerPackActivity = (MyStickerPackActivity) target;
                int i4 = MyStickerPackActivity.DEFAULT_PACK_INDEX;
                Intrinsics.checkNotNullParameter(myStickerPackActivity, "this$0");
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setData(Uri.parse("https://www.whatsapp.com/android/"));
                    // Any exception from startActivity is swallowed and the click does nothing.
                    myStickerPackActivity.startActivity(intent);
                }
                catch (Exception e2) {
                }
                return;
            // Any caseId other than 0, 1 and 2 returns without action.
            default:
                /* A button of the SimpleSearchView library (a copy of its internals); the app's own
                   search bar has no such button, so nothing sets this.
                SimpleSearchView simpleSearchView = (SimpleSearchView) target;
                int i5 = SimpleSearchView.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(simpleSearchView, "this$0");
                SimpleSearchView.clearSearch(simpleSearchView);
                */
                return;
        }
    }
}
