/*
 * Drives the Mine tab from the launcher with packs seeded through UserPackTestSupport, then checks
 * each way out of a pack row. find locates the tab anywhere in the fragment tree, and row picks a
 * laid-out row by its visible name. The tests wait with waitFor because the tab and its list
 * arrive asynchronously. Deletion is checked in three places: the sticker book, the pack folder on
 * disk, and the stored row together with the adapter count.
 */
package app.stickers.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.minovan.MakerTestSupport;
import com.zaltevio.stickersforwhatsapp.minovan.views.EditStickerPackActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.RenameCurrentPackActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.UserPackTestSupport;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.sticker.model.UserStickerPack;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/** The Mine tab of the home pager, reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest {

    @After
    public void tearDown() {
        UserPackTestSupport.reset();
    }

    /**
     * Searches depth first: each fragment is tested, then its child fragments, so a tab nested
     * inside a pager fragment is still found; returns null if none matches.
     */
    private static LibraryFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof LibraryFragment) {
                return (LibraryFragment) fragment;
            }
            LibraryFragment inner = find(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static View row(LibraryFragment tab, String name) {
        // Lays out first so the RecyclerView has bound child views; only rows laid out on screen
        // can be found, and a missing name fails the test.
        UserPackTestSupport.layOut(tab.binding.listCreatedPacks);
        for (int i = 0; i < tab.binding.listCreatedPacks.getChildCount(); i++) {
            View row = tab.binding.listCreatedPacks.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.packName)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void listsTheUsersPacksOpensOneAndItsMenuReachesEditRenameAndDelete() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppLauncher.launch().get();
        UserStickerPack cats = UserPackTestSupport.seedPack("Cats", "Mina", 1700000000000L, 3);
        UserStickerPack dogs = UserPackTestSupport.seedPack("Dogs", "Omar", 1700000000001L, 3);
        // The tab and its adapter fill in after launch, so both are polled rather than read at
        // once.
        MakerTestSupport.waitFor(() -> find(activity.getSupportFragmentManager()) != null);
        LibraryFragment tab = find(activity.getSupportFragmentManager());
        MakerTestSupport.waitFor(() -> tab.adapter.getItemCount() == 2);

        // Tapping the row body opens the pack screen; its extras carry both the packID and the
        // stored row id as index.
        row(tab, "Cats").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyStickerPackActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(cats.packID, open.getLongExtra("packID", 0));
        assertEquals(cats.id, open.getLongExtra("index", 0));
        assertEquals("FragmentMain", open.getStringExtra("isFrom"));
        // Opened once, the pack is in the sticker book and its JSON.
        UserPackTestSupport.openPack(open);

        row(tab, "Cats").findViewById(R.id.threeDotMenu).performClick();
        UserPackTestSupport.clickMenu(R.id.menuItemEdit);
        Intent edit = UserPackTestSupport.nextForResult(activity);
        assertEquals(EditStickerPackActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(cats.packID, edit.getLongExtra("packID", 0));
        assertEquals(cats.id, edit.getLongExtra("index", 0));

        row(tab, "Cats").findViewById(R.id.threeDotMenu).performClick();
        UserPackTestSupport.clickMenu(R.id.menuItemRename);
        Intent rename = UserPackTestSupport.nextForResult(activity);
        assertEquals(RenameCurrentPackActivity.class.getName(), rename.getComponent().getClassName());
        // The rename screen reads the pack by these extras.
        RenameCurrentPackActivity renameScreen = Robolectric.buildActivity(RenameCurrentPackActivity.class, rename).setup().get();
        assertEquals("Cats", renameScreen.binding.edtPackName.getText().toString());

        row(tab, "Cats").findViewById(R.id.threeDotMenu).performClick();
        UserPackTestSupport.clickMenu(R.id.menuItemDelete);
        // The menu's delete asks first; tapping the dialog's remove button confirms, and idling
        // runs the removal posted to the main looper.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnRemove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StickerBook.getStickerPackById(String.valueOf(cats.packID)));
        assertFalse(UserPackTestSupport.folder(cats.packID).exists());
        // The stored row and the adapter update off the main thread, so they are polled together;
        // the sticker book entry and the folder are already gone right after idling.
        MakerTestSupport.waitFor(() -> UserPackTestSupport.row(cats.id) == null && tab.adapter.getItemCount() == 1);
        // Only the chosen pack goes: the other seeded row survives.
        assertNotNull(UserPackTestSupport.row(dogs.id));
    }

    @Test
    public void anEditThatRemovesEveryStickerDeletesThePack() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppLauncher.launch().get();
        UserStickerPack cats = UserPackTestSupport.seedPack("Cats", "Mina", 1700000000000L, 3);
        MakerTestSupport.waitFor(() -> find(activity.getSupportFragmentManager()) != null);
        LibraryFragment tab = find(activity.getSupportFragmentManager());
        MakerTestSupport.waitFor(() -> tab.adapter.getItemCount() == 1);
        // Opening the pack first puts it in the sticker book and writes its folder, so the later
        // asserts that both are gone show that the edit removed them.
        UserPackTestSupport.openPack(UserPackTestSupport.packScreenIntent(cats));

        row(tab, "Cats").findViewById(R.id.threeDotMenu).performClick();
        UserPackTestSupport.clickMenu(R.id.menuItemEdit);
        Intent edit = UserPackTestSupport.nextForResult(activity);
        // The 3 removed here match the 3 given to seedPack, and the edit screen reports a size of
        // 0 in its result.
        EditStickerPackActivity editScreen = UserPackTestSupport.removeAndSave(edit, 3);
        assertEquals(0, shadowOf(editScreen).getResultIntent().getIntExtra("currentPackSize", -1));
        // Robolectric does not pass a result from one activity to another, so the edit screen's
        // result is delivered to the home by hand; with a size of 0 the home deletes the pack.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, shadowOf(editScreen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StickerBook.getStickerPackById(String.valueOf(cats.packID)));
        assertFalse(UserPackTestSupport.folder(cats.packID).exists());
        MakerTestSupport.waitFor(() -> UserPackTestSupport.row(cats.id) == null && tab.adapter.getItemCount() == 0);
    }
}
