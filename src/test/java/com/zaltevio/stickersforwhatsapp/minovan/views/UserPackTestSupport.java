package com.zaltevio.stickersforwhatsapp.minovan.views;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.database.MyAppDataBase;
import com.zaltevio.stickersforwhatsapp.minovan.MakerTestSupport;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;

import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import app.sticker.model.UserStickerPack;
import kotlin.jvm.internal.Reflection;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/** A user pack as the create screen leaves it (folder, stickers, Room row), and the Room reads. */
public final class UserPackTestSupport {

    private UserPackTestSupport() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static MyAppDataBase db() {
        // Looks up the database from Koin through its Kotlin class, as Java must.
        return GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(MyAppDataBase.class), null, null);
    }

    /** Room refuses the main thread. */
    public static <T> T io(Callable<T> work) {
        // Runs on the common pool; join throws a CompletionException wrapping any failure.
        return CompletableFuture.supplyAsync(() -> {
            try {
                return work.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).join();
    }

    public static UserStickerPack row(long id) {
        return io(() -> db().userStickerPackDao().loadPackForID(id));
    }

    public static File folder(long packID) {
        // Static packs live under filesDir/UserCreatedPacks/Static-Pack-<packID>.
        return new File(app().getFilesDir(), "UserCreatedPacks/Static-Pack-" + packID);
    }

    /** Folder with stickers 1.webp..n.webp and the Room row; returned with its row id. */
    public static UserStickerPack seedPack(String name, String creator, long packID, int stickers) throws Exception {
        File folder = folder(packID);
        for (int i = 1; i <= stickers; i++) {
            MakerTestSupport.writeImage(folder, i + ".webp", 96, 96, 0, 0, 10 + i);
        }
        UserStickerPack pack = new UserStickerPack(name, creator, 0, false, packID, folder.getPath(), "[]", packID);
        // The row id that Room returns from insert is kept in pack.id for the index extra and for
        // row().
        pack.id = io(() -> db().userStickerPackDao().insert(pack));
        return pack;
    }

    /** The extras the Mine tab passes when a pack is tapped. */
    public static Intent packScreenIntent(UserStickerPack pack) {
        // An empty stickerPath means no sticker is waiting to be added to the pack.
        return new Intent(app(), MyStickerPackActivity.class).putExtra("stickerPath", "")
                .putExtra("isAnimated", pack.animatedPack).putExtra("index", pack.id)
                .putExtra("packID", pack.packID).putExtra("isFrom", "FragmentMain");
    }

    /** Opens the pack screen and waits until the pack is loaded into it. */
    public static MyStickerPackActivity openPack(Intent intent) {
        MyStickerPackActivity activity = Robolectric.buildActivity(MyStickerPackActivity.class, intent).setup().get();
        // The pack loads in the background; tests must not touch the screen before it arrives.
        MakerTestSupport.waitFor(() -> activity.stickerAdapter.stickerPack != null);
        return activity;
    }

    /** The item of the popup menu last shown, clicked. */
    public static boolean clickMenu(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        return shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    public static Intent nextForResult(Activity activity) {
        // Throws a NullPointerException if nothing was started for a result.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** Opens the edit screen with the intent, removes the pack's first n stickers and saves. */
    public static EditStickerPackActivity removeAndSave(Intent editIntent, int n) {
        EditStickerPackActivity edit = Robolectric.buildActivity(EditStickerPackActivity.class, editIntent).setup().get();
        MakerTestSupport.waitFor(() -> edit.stickerAdapter.getStickerPack() != null);
        for (int i = 0; i < n; i++) {
            // Lay the list out again on each pass, because removing a sticker changes its
            // children.
            layOut(edit.binding.stickerList);
            edit.binding.stickerList.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btnRemove).performClick();
            // Each removal needs the dialog's confirm button.
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnRemove).performClick();
        }
        edit.binding.btnSave.performClick();
        return edit;
    }

    public static void layOut(RecyclerView list) {
        // Measures exactly at 1080x1920, because without a size the RecyclerView creates no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Room's instance, the sticker book and Koin are process-wide; each test starts afresh. */
    public static void reset() {
        // Clearing the instance makes the next test build a fresh database in its own application.
        MyAppDataBase.INSTANCE = null;
        StickerBook.getAllStickerPacks().clear();
        AppLauncher.stopKoin();
    }
}
