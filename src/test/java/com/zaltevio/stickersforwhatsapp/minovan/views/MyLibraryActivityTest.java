/*
 * Checks the library list as the sticker maker's save uses it, with a sticker path handed on from
 * screen to screen. Tapping a pack row copies the sticker into that pack's folder, opens the pack
 * screen and finishes the library. A pack that is already full refuses the sticker with a toast
 * and does nothing else. The create-new-pack button instead hands the same sticker path and isFrom
 * on to CreateNewPackActivity. tearDown resets the shared state.
 */
package com.zaltevio.stickersforwhatsapp.minovan.views;

import static com.zaltevio.stickersforwhatsapp.minovan.views.UserPackTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

/** The library list, started the way the sticker maker's save starts it when packs exist (OpenLibraryCallback). */
@RunWith(RobolectricTestRunner.class)
public class MyLibraryActivityTest {

    @After
    public void tearDown() {
        UserPackTestSupport.reset();
    }

    /**
     * Looks only through the list's attached child views, so the list must be laid out first. It
     * throws an AssertionError when no row shows the given name.
     */
    private static View row(MyLibraryActivity library, String name) {
        for (int i = 0; i < library.binding.listCreatedPacks.getChildCount(); i++) {
            View row = library.binding.listCreatedPacks.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.packName)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void aStickerGoesIntoTheTappedPackUnlessThatPackIsFull() throws Exception {
        UserStickerPack cats = UserPackTestSupport.seedPack("Cats", "Mina", 1700000000000L, 2);
        // Thirty stickers is the size this test treats as full.
        UserStickerPack full = UserPackTestSupport.seedPack("Full", "Omar", 1700000000001L, 30);
        // The full pack has been opened once, so the sticker book holds its 30 stickers.
        UserPackTestSupport.openPack(UserPackTestSupport.packScreenIntent(full));
        File sticker = MakerTestSupport.writeImage(new File(app().getCacheDir(), "UserCreatedPacks"), "sticker.webp", 96, 96, 0, 0, 20);
        Intent intent = new Intent(app(), MyLibraryActivity.class).putExtra("stickerPath", sticker.getPath())
                .putExtra("isFrom", "FragmentMain").putExtra("index", 0L).putExtra("packID", 0L);
        MyLibraryActivity library = Robolectric.buildActivity(MyLibraryActivity.class, intent).setup().get();

        // The adapter is filled in after setup returns, so the test waits for both seeded packs.
        MakerTestSupport.waitFor(() -> library.packAdapter.getItemCount() == 2);
        UserPackTestSupport.layOut(library.binding.listCreatedPacks);
        row(library, "Full").performClick();
        // A full pack gives a toast, starts no screen and copies no file.
        assertEquals(app().getString(R.string.txt_pack_alreadyfull), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(library).peekNextStartedActivity());
        assertFalse(new File(UserPackTestSupport.folder(full.packID), "sticker.webp").exists());

        row(library, "Cats").performClick();
        // The copy keeps the source file name sticker.webp inside the tapped pack's folder.
        File copied = new File(UserPackTestSupport.folder(cats.packID), "sticker.webp");
        assertEquals(sticker.length(), copied.length());
        Intent next = shadowOf(library).getNextStartedActivity();
        assertEquals(MyStickerPackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(copied.getPath(), next.getStringExtra("stickerPath"));
        assertEquals(cats.packID, next.getLongExtra("packID", 0));
        // index carries the Room row id and packID carries the pack's own id.
        assertEquals(cats.id, next.getLongExtra("index", 0));
        assertTrue(library.isFinishing());

        MyStickerPackActivity pack = UserPackTestSupport.openPack(next);
        // Two seeded stickers plus the copied one give three.
        assertEquals(3, pack.stickerPack.getStickers().size());
    }

    @Test
    public void createNewPackCarriesTheStickerOn() throws Exception {
        File sticker = MakerTestSupport.writeImage(new File(app().getCacheDir(), "UserCreatedPacks"), "sticker.webp", 96, 96, 0, 0, 20);
        Intent intent = new Intent(app(), MyLibraryActivity.class).putExtra("stickerPath", sticker.getPath())
                .putExtra("isFrom", "FragmentMain").putExtra("index", 0L).putExtra("packID", 0L);
        MyLibraryActivity library = Robolectric.buildActivity(MyLibraryActivity.class, intent).setup().get();

        library.binding.btnCreateNewPack.performClick();
        // Create-new-pack is started for a result, with the sticker path and isFrom passed through
        // unchanged.
        Intent create = UserPackTestSupport.nextForResult(library);
        assertEquals(CreateNewPackActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(sticker.getPath(), create.getStringExtra("stickerPath"));
        assertEquals("FragmentMain", create.getStringExtra("isFrom"));
    }
}
