/*
 * Checks the pack screen opened with the extras the Mine tab passes, seeding packs through
 * UserPackTestSupport. Sending a pack is refused below three stickers. At three or more it starts
 * the messenger's enable intent, and the test then reads the pack back through the app's content
 * provider just as the messenger would: metadata, the sticker list and raw asset bytes. Rename and
 * edit run as child screens started for a result, whose results the test hands back by hand.
 * Delete works in place after a confirmation dialog. tearDown resets the shared state.
 */
package com.zaltevio.stickersforwhatsapp.minovan.views;

import static com.zaltevio.stickersforwhatsapp.minovan.views.UserPackTestSupport.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.zaltevio.stickersforwhatsapp.minovan.MakerTestSupport;
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

import app.sticker.model.UserStickerPack;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/** The pack screen, opened with the extras the Mine tab passes: sending, rename, edit and delete from its menu. */
@RunWith(RobolectricTestRunner.class)
public class MyStickerPackActivityTest {

    /**
     * The base content URI of the app's sticker provider. Paths for metadata, the sticker list and
     * sticker assets are appended to it, each followed by the pack id.
     */
    private static final String BASE = "content://ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider/";

    @After
    public void tearDown() {
        UserPackTestSupport.reset();
    }

    @Test
    public void aPackOfThreeGoesToTheMessengerWhichThenReadsItFromTheProvider() throws Exception {
        // A pack of two is one short of the three-sticker minimum for sending.
        UserStickerPack few = UserPackTestSupport.seedPack("Two Only", "Mina", 1700000000000L, 2);
        MyStickerPackActivity small = UserPackTestSupport.openPack(UserPackTestSupport.packScreenIntent(few));
        small.binding.mAddToWhatsappContainer.performClick();
        assertEquals(app().getString(R.string.txt_please_add_three_stickers), ShadowToast.getTextOfLatestToast());
        // The refusal shows a toast and starts no screen for a result.
        assertNull(shadowOf(small).peekNextStartedActivityForResult());

        UserStickerPack cats = UserPackTestSupport.seedPack("Cats", "Mina", 1700000000001L, 3);
        MyStickerPackActivity activity = UserPackTestSupport.openPack(UserPackTestSupport.packScreenIntent(cats));
        assertEquals("Cats", activity.binding.mTitleOfPack.getText().toString());
        activity.binding.mAddToWhatsappContainer.performClick();
        Intent enable = UserPackTestSupport.nextForResult(activity);
        String id = String.valueOf(cats.packID);
        // The enable intent names the pack by its id as a string, by its name, and by the provider
        // authority from which the messenger reads it.
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.getAction());
        assertEquals(id, enable.getStringExtra("sticker_pack_id"));
        assertEquals("Cats", enable.getStringExtra("sticker_pack_name"));
        assertEquals("ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider", enable.getStringExtra("sticker_pack_authority"));

        ContentResolver resolver = app().getContentResolver();
        try (Cursor pack = resolver.query(Uri.parse(BASE + "metadata/" + id), null, null, null, null)) {
            // A metadata query for a single pack id returns exactly one row.
            assertEquals(1, pack.getCount());
            pack.moveToFirst();
            assertEquals("Cats", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("Mina", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_publisher")));
        }
        try (Cursor stickers = resolver.query(Uri.parse(BASE + "stickers/" + id), null, null, null, null)) {
            // The sticker list has one row for each of the three seeded stickers.
            assertEquals(3, stickers.getCount());
        }
        Sticker first = activity.stickerPack.getStickers().get(0);
        try (InputStream in = new FileInputStream(resolver.openAssetFileDescriptor(
                Uri.parse(BASE + "stickers_asset/" + id + "/" + first.getImageFileName()), "r").getFileDescriptor())) {
            // The asset is found by the sticker's image file name, and the bytes the provider
            // serves must match the sticker's file on disk.
            assertArrayEquals(Files.readAllBytes(new File(first.getUri().getPath()).toPath()), in.readAllBytes());
        }

        shadowOf(activity).receiveResult(enable, Activity.RESULT_OK, null);
        // A RESULT_OK from the messenger switches the button's label to the added text.
        assertEquals(app().getString(R.string.txt_added), activity.binding.mAddToWhatsapp.getText().toString());
    }

    @Test
    public void renameFromTheMenuUpdatesTheRowTheBookAndTheTitle() throws Exception {
        UserStickerPack cats = UserPackTestSupport.seedPack("Cats", "Mina", 1700000000000L, 3);
        MyStickerPackActivity activity = UserPackTestSupport.openPack(UserPackTestSupport.packScreenIntent(cats));
        activity.binding.btnMenu.performClick();
        UserPackTestSupport.clickMenu(R.id.menuItemRename);
        Intent renameIntent = UserPackTestSupport.nextForResult(activity);
        assertEquals(RenameCurrentPackActivity.class.getName(), renameIntent.getComponent().getClassName());

        RenameCurrentPackActivity rename = Robolectric.buildActivity(RenameCurrentPackActivity.class, renameIntent).setup().get();
        // The rename screen opens with the current name and creator already filled in.
        assertEquals("Cats", rename.binding.edtPackName.getText().toString());
        assertEquals("Mina", rename.binding.edtCreatorName.getText().toString());
        // "Dog" has three characters, one under the minimum, so the screen refuses it while the
        // creator is still valid.
        rename.binding.edtPackName.setText("Dog");
        rename.binding.btnDone.performClick();
        assertEquals(app().getString(R.string.txt_please_add_min_chars_1), ShadowToast.getTextOfLatestToast());
        rename.binding.edtPackName.setText("Dogs");
        rename.binding.edtCreatorName.setText("");
        rename.binding.btnDone.performClick();
        assertEquals(app().getString(R.string.txt_enter_creator), ShadowToast.getTextOfLatestToast());
        // Refused input leaves the rename screen open.
        assertFalse(rename.isFinishing());

        rename.binding.edtCreatorName.setText("Omar");
        rename.binding.btnDone.performClick();
        assertTrue(rename.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rename).getResultCode());
        Intent result = shadowOf(rename).getResultIntent();
        assertTrue(result.getBooleanExtra("updatedInfo", false));
        // StickerBook holds the new name and publisher as soon as Done returns.
        assertEquals("Dogs", StickerBook.getStickerPackById(String.valueOf(cats.packID)).getName());
        assertEquals("Omar", StickerBook.getStickerPackById(String.valueOf(cats.packID)).getPublisher());
        // The Room row is updated later, so the test waits for the new name before it checks the
        // creator.
        MakerTestSupport.waitFor(() -> "Dogs".equals(UserPackTestSupport.row(cats.id).packName));
        assertEquals("Omar", UserPackTestSupport.row(cats.id).creatorName);

        shadowOf(activity).receiveResult(renameIntent, Activity.RESULT_OK, result);
        // The pack screen changes its title only when it gets the rename result with updatedInfo.
        assertEquals("Dogs", activity.binding.mTitleOfPack.getText().toString());
    }

    @Test
    public void deleteFromTheMenuRemovesRowBookEntryJsonAndFolder() throws Exception {
        UserStickerPack cats = UserPackTestSupport.seedPack("Cats", "Mina", 1700000000000L, 3);
        MyStickerPackActivity activity = UserPackTestSupport.openPack(UserPackTestSupport.packScreenIntent(cats));
        File json = new File(app().getFilesDir(), "sticker_book.json");
        String id = String.valueOf(cats.packID);
        // The pack is persisted in sticker_book.json in the files directory, and the file contains
        // the pack's id before the delete.
        assertTrue(new String(Files.readAllBytes(json.toPath()), "UTF-8").contains(id));

        activity.binding.btnMenu.performClick();
        UserPackTestSupport.clickMenu(R.id.menuItemDelete);
        // The menu item only opens a confirmation dialog, and the pack is deleted when the
        // dialog's btnRemove is clicked.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnRemove).performClick();

        assertTrue(activity.isFinishing());
        assertNull(StickerBook.getStickerPackById(id));
        // The delete removes the pack from StickerBook, the JSON file and the disk folder before
        // the click returns. The Room row goes later, which the test waits for.
        assertFalse(new String(Files.readAllBytes(json.toPath()), "UTF-8").contains(id));
        assertFalse(UserPackTestSupport.folder(cats.packID).exists());
        MakerTestSupport.waitFor(() -> UserPackTestSupport.row(cats.id) == null);
    }
}
