/*
 * Checks the create-pack screen, started with the extras that the sticker maker's save passes: a
 * sticker path, isFrom, and a packID and index of 0. Each test fills in the name and creator
 * fields, clicks create, and reads the result from the latest toast. Invalid input must leave
 * packID at 0, create no pack folder and start nothing. Valid input must produce a pack folder
 * holding the sticker, a Room row and a pack screen that opens on the new pack. tearDown resets
 * the shared user-pack state through UserPackTestSupport.
 */
package com.zaltevio.stickersforwhatsapp.minovan.views;

import static com.zaltevio.stickersforwhatsapp.minovan.views.UserPackTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltevio.stickersforwhatsapp.minovan.MakerTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.sticker.model.UserStickerPack;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/** The create-pack screen, started the way the sticker maker's save starts it (OpenLibraryCallback). */
@RunWith(RobolectricTestRunner.class)
public class CreateNewPackActivityTest {

    @After
    public void tearDown() {
        UserPackTestSupport.reset();
    }

    /**
     * packID and index of 0 stand for no pack yet, which test one checks is still the value after
     * refused input.
     */
    private static CreateNewPackActivity start(File sticker) {
        Intent intent = new Intent(app(), CreateNewPackActivity.class).putExtra("stickerPath", sticker.getPath())
                .putExtra("isFrom", "FragmentMain").putExtra("index", 0L).putExtra("packID", 0L);
        return Robolectric.buildActivity(CreateNewPackActivity.class, intent).setup().get();
    }

    /**
     * Returns the latest toast rather than a value from the activity, because validation reports
     * itself only by toast.
     */
    private static String create(CreateNewPackActivity activity, String name, String creator) {
        activity.binding.edtPackName.setText(name);
        activity.binding.creatorEditText.setText(creator);
        activity.binding.btnCreate.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void nameAndCreatorAreRefusedWhenEmptyOrUnderFourCharacters() throws Exception {
        File sticker = MakerTestSupport.writeImage(new File(app().getCacheDir(), "UserCreatedPacks"), "sticker.webp", 96, 96, 0, 0, 20);
        CreateNewPackActivity activity = start(sticker);

        // The checks run in a set order: empty name, then empty creator, then a short name, then a
        // short creator. In each case the other field is left valid, so only the check under test
        // can fire.
        assertEquals(app().getString(R.string.txt_please_enter_pack_name), create(activity, "", "Mina"));
        assertEquals(app().getString(R.string.txt_enter_creator), create(activity, "Cats", ""));
        // "Cat" is three characters, one short of the four-character minimum.
        assertEquals(app().getString(R.string.txt_please_add_min_chars_1), create(activity, "Cat", "Mina"));
        assertEquals(app().getString(R.string.txt_please_add_min_chars_2), create(activity, "Cats", "Min"));
        assertEquals(0L, activity.packID);
        // Nothing was written under the files directory, even though the sticker itself lives in
        // the cache directory.
        assertTrue(!new File(app().getFilesDir(), "UserCreatedPacks").exists());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void aValidPackGetsItsFolderFirstStickerAndRoomRowAndOpens() throws Exception {
        File sticker = MakerTestSupport.writeImage(new File(app().getCacheDir(), "UserCreatedPacks"), "sticker.webp", 96, 96, 0, 0, 20);
        CreateNewPackActivity activity = start(sticker);

        // The padded name " Cats " is trimmed before it is stored, as the row's packName of "Cats"
        // shows.
        create(activity, " Cats ", "Mina");
        MakerTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyStickerPackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app().getString(R.string.txt_pack_inserted), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        long packID = next.getLongExtra("packID", 0);
        assertEquals(activity.packID, packID);
        // The first sticker is copied into the pack folder as cate_icon_one.webp, and its byte
        // length equals the source file's.
        File first = new File(UserPackTestSupport.folder(packID), "cate_icon_one.webp");
        assertEquals(sticker.length(), first.length());
        // The index extra is the Room row's id, and the row is looked up by it.
        UserStickerPack row = UserPackTestSupport.row(next.getLongExtra("index", -1));
        assertEquals("Cats", row.packName);
        assertEquals("Mina", row.creatorName);
        assertEquals(packID, row.packID);
        // zipFilePath holds the path of the pack folder itself.
        assertEquals(UserPackTestSupport.folder(packID).getPath(), row.zipFilePath);

        // The pack screen opens on the new pack with its one sticker.
        MyStickerPackActivity pack = UserPackTestSupport.openPack(next);
        assertEquals("Cats", pack.binding.mTitleOfPack.getText().toString());
        assertEquals(1, pack.stickerPack.getStickers().size());
        // The description is built as creator, " - ", the sticker count and " Stickers".
        assertEquals("Mina - 1 Stickers", pack.binding.tvPackDesc.getText().toString());
    }
}
