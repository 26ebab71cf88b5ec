/*
 * Checks the pack edit screen from its two entry points. The first is the pack screen's menu,
 * which starts it for a result and later reads the result back. The second is the sticker maker's
 * save, which starts it with a stickerPath and isFrom set to MinoVanActivity, and the screen then
 * adds that sticker to the pack without further input. Each test records StickerBook's state, acts
 * on the edit screen, and checks the sticker count, the image data version, the files on disk and
 * the result that goes back to the pack screen. tearDown resets the shared state.
 */
package com.zaltevio.stickersforwhatsapp.minovan.views;

import static com.zaltevio.stickersforwhatsapp.minovan.views.UserPackTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity;
import com.zaltevio.stickersforwhatsapp.minovan.MakerTestSupport;
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import app.sticker.model.UserStickerPack;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/** The edit screen, opened from the pack screen's menu, and again by the sticker maker's save (OpenEditPackCallback). */
@RunWith(RobolectricTestRunner.class)
public class EditStickerPackActivityTest {

    @After
    public void tearDown() {
        UserPackTestSupport.reset();
    }

    @Test
    public void aDeletedStickerLeavesThePackAndAMadeStickerJoinsItEachBumpingTheVersion() throws Exception {
        // The pack is seeded with three stickers.
        UserStickerPack cats = UserPackTestSupport.seedPack("Cats", "Mina", 1700000000000L, 3);
        MyStickerPackActivity pack = UserPackTestSupport.openPack(UserPackTestSupport.packScreenIntent(cats));
        String id = String.valueOf(cats.packID);
        // The image data version is recorded here, so the later check can show that editing
        // changed it.
        String version = StickerBook.getStickerPackById(id).getImageDataVersion();
        pack.binding.btnMenu.performClick();
        UserPackTestSupport.clickMenu(R.id.menuItemEdit);
        Intent editIntent = UserPackTestSupport.nextForResult(pack);
        assertEquals(EditStickerPackActivity.class.getName(), editIntent.getComponent().getClassName());

        EditStickerPackActivity edit = Robolectric.buildActivity(EditStickerPackActivity.class, editIntent).setup().get();
        // The adapter's pack is filled in after setup returns, so the test waits for it.
        MakerTestSupport.waitFor(() -> edit.stickerAdapter.getStickerPack() != null);
        assertEquals("Cats", edit.binding.packName.getText().toString());
        RecyclerView list = edit.binding.stickerList;
        // The list is laid out before each lookup by position, so that the positions have view
        // holders. It is laid out again after the removal, since that changes the items.
        UserPackTestSupport.layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnRemove).performClick();
        // The first click only opens a confirmation dialog. The dialog's own btnRemove carries out
        // the removal.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnRemove).performClick();
        Sticker removed = edit.removedStickers.get(0);
        // An "add" tile opens the picker for this pack.
        UserPackTestSupport.layOut(list);
        // With two stickers left, position 5 lies beyond them on an add tile. It opens the picker
        // with this pack's packID and with isFrom naming the edit screen.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent picker = shadowOf(edit).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("EditStickerPackActivity", picker.getStringExtra("isFrom"));
        assertEquals(cats.packID, picker.getLongExtra("packID", 0));

        edit.binding.btnSave.performClick();
        // A removed sticker's file is deleted only when the edits are saved.
        assertFalse(new File(removed.getUri().getPath()).exists());
        StickerPack saved = StickerBook.getStickerPackById(id);
        assertEquals(2, saved.getStickers().size());
        // The pack has three stickers minus one, which leaves two, and a version different from
        // the one recorded.
        assertNotEquals(version, saved.getImageDataVersion());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Intent result = shadowOf(edit).getResultIntent();
        // currentPackSize in the result tells the pack screen the new count of 2. Because the
        // count is not zero, the pack screen stays open, unlike in the second test.
        assertEquals(2, result.getIntExtra("currentPackSize", -1));
        shadowOf(pack).receiveResult(editIntent, Activity.RESULT_OK, result);
        assertEquals(2, pack.stickerAdapter.stickerPack.getStickers().size());
        assertFalse(pack.isFinishing());

        // The maker saves a sticker for the pack being edited and opens the edit screen with it.
        File made = MakerTestSupport.writeImage(new File(app().getCacheDir(), "UserCreatedPacks"), "sticker.webp", 96, 96, 0, 0, 40);
        Intent fromMaker = new Intent(app(), EditStickerPackActivity.class).putExtra("stickerPath", made.getPath())
                .putExtra("isFrom", "MinoVanActivity").putExtra("isAnimated", false)
                .putExtra("index", cats.id).putExtra("packID", cats.packID);
        String before = saved.getImageDataVersion();
        EditStickerPackActivity again = Robolectric.buildActivity(EditStickerPackActivity.class, fromMaker).setup().get();
        // The made sticker is added after setup returns, so the test waits until the pack has
        // three stickers.
        MakerTestSupport.waitFor(() -> StickerBook.getStickerPackById(id).getStickers().size() == 3);
        assertTrue(again.isSavedToPack);
        StickerPack grown = StickerBook.getStickerPackById(id);
        File added = new File(grown.getStickers().get(2).getUri().getPath());
        // The sticker is copied into the pack's folder and keeps the same byte length, and adding
        // it changes the version again.
        assertEquals(UserPackTestSupport.folder(cats.packID), added.getParentFile());
        assertEquals(made.length(), added.length());
        assertNotEquals(before, grown.getImageDataVersion());
        // Runs the tasks still posted on the main looper before tearDown resets the shared state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void removingEveryStickerDeletesThePackWhenThePackScreenGetsTheResult() throws Exception {
        UserStickerPack cats = UserPackTestSupport.seedPack("Cats", "Mina", 1700000000000L, 3);
        MyStickerPackActivity pack = UserPackTestSupport.openPack(UserPackTestSupport.packScreenIntent(cats));
        pack.binding.btnMenu.performClick();
        UserPackTestSupport.clickMenu(R.id.menuItemEdit);
        Intent editIntent = UserPackTestSupport.nextForResult(pack);
        // removeAndSave is given the pack's full sticker count of 3, so no sticker is left.
        EditStickerPackActivity edit = UserPackTestSupport.removeAndSave(editIntent, 3);

        shadowOf(pack).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // An empty pack makes the pack screen finish itself with updated set to true. Its Room row
        // then goes away later, which the test waits for.
        assertTrue(pack.isFinishing());
        assertTrue(shadowOf(pack).getResultIntent().getBooleanExtra("updated", false));
        MakerTestSupport.waitFor(() -> UserPackTestSupport.row(cats.id) == null);
    }
}
