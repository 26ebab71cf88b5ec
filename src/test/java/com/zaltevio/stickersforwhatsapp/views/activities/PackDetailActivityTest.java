/*
 * Exercises PackDetailActivity for remote, bundled, animated and no-network cases, starting it
 * with the extras that a pack list sends. start serialises a StickerPackInCategory inside an
 * OfflineStickerItem with Gson. stickerFiles puts sticker files in the app's folders, and
 * serveHeartsArchive writes a zip under the folder named by the stickers.storage.dir property.
 * Tests wait on the StickerBook, the sticker adapter and view visibility, and feed activity
 * results back through Robolectric to follow the add-to-messenger flow and its permission dialog.
 * The storage property, the StickerBook and Koin outlive one test, so tearDown resets all three.
 */
package com.zaltevio.stickersforwhatsapp.views.activities;

import static com.zaltevio.stickersforwhatsapp.views.activities.PackScreensTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.models.CategoryPack;
import com.zaltevio.stickersforwhatsapp.models.StickerPackInCategory;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.stickers.OfflineStickerItem;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/** The pack detail screen, started with the extras the pack lists pass. */
@RunWith(RobolectricTestRunner.class)
public class PackDetailActivityTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty("stickers.storage.dir");
        // StickerBook's pack list is static, so packs one test registers would otherwise be found
        // by id in the next.
        StickerBook.getAllStickerPacks().clear();
        AppLauncher.stopKoin();
    }

    private static PackDetailActivity start(String name, boolean animated, boolean offline) {
        // The archive path is packs/<name>.zip, the same relative path that serveHeartsArchive
        // writes for Hearts. The download count 7 is what the likes button first shows.
        StickerPackInCategory pack = new StickerPackInCategory(false, false, false, "Ann", "1", name, "packs/" + name + ".zip",
                Arrays.asList("https://example.com/1.webp", "https://example.com/2.webp", "https://example.com/3.webp"), "3", 7, animated, "1 MB");
        // With category Love, the remote Hearts pack ends up in the StickerBook under the id
        // Love-Hearts, the category followed by the pack name.
        Intent intent = new Intent(app(), PackDetailActivity.class)
                .putExtra("mJson", new Gson().toJson(new OfflineStickerItem(0, 0, "Love", pack)))
                .putExtra("animated_sticker", animated).putExtra("isOfflinePack", offline)
                .putExtra("isFromFragment", 2).putExtra("CategoryName", "Love");
        return Robolectric.buildActivity(PackDetailActivity.class, intent).setup().get();
    }

    private static void stickerFiles(File folder, int count) throws Exception {
        folder.mkdirs();
        for (int i = 1; i <= count; i++) {
            // The names follow the archive's sticker_<n>x.webp pattern. Each file holds three
            // bytes, since the checks rely on names and count, not content.
            Files.write(new File(folder, "sticker_" + i + "x.webp").toPath(), new byte[]{1, 2, 3});
        }
    }

    /** Points the storage stand-in at a folder whose Hearts pack archive holds these files. */
    private void serveHeartsArchive(String... entries) throws Exception {
        // The zip's path under the temporary root matches the packs/Hearts.zip object path that
        // start gives the Hearts pack.
        File zip = new File(storage.getRoot(), "packs/Hearts.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(new byte[]{1, 2, 3});
                // Each entry is closed before the next one begins, so every entry holds its own
                // three bytes.
                out.closeEntry();
            }
        }
        System.setProperty("stickers.storage.dir", storage.getRoot().getPath());
    }

    @Test
    public void remotePackDownloadsShowsProgressLandsInTheBookAndIsAddedToTheMessenger() throws Exception {
        serveHeartsArchive("sticker_1x.webp", "sticker_2x.webp", "sticker_3x.webp");
        PackDetailActivity activity = start("Hearts", false, false);

        // The wait needs both the StickerBook registration and all three stickers in the adapter
        // before it reads the progress label.
        PackScreensTestSupport.waitFor(() -> StickerBook.getStickerPackById("Love-Hearts") != null
                && activity.getStickerAdapter().getItemCount() == 3);
        // startsWith is used because the label only has to begin with the 100% text once the
        // download is done.
        assertTrue(activity.binding.tvProgress.getText().toString().startsWith("Downloading... 100%"));
        assertEquals(3, StickerBook.getStickerPackById("Love-Hearts").getStickers().size());

        PackScreensTestSupport.waitFor(() -> activity.binding.mAddToWhatsappContainer.getVisibility() == View.VISIBLE);
        activity.binding.mAddToWhatsappContainer.performClick();
        // Tapping Add starts the messenger's enable action for a result. Its extras carry the book
        // id, the display name and this app's content provider authority.
        Intent enable = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.getAction());
        assertEquals("Love-Hearts", enable.getStringExtra("sticker_pack_id"));
        assertEquals("Hearts", enable.getStringExtra("sticker_pack_name"));
        assertEquals("ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider", enable.getStringExtra("sticker_pack_authority"));

        // RESULT_OK switches the button text to added, and a second tap then only shows the
        // already-added toast.
        shadowOf(activity).receiveResult(enable, Activity.RESULT_OK, null);
        assertEquals(app().getString(R.string.txt_added), activity.binding.mAddToWhatsapp.getText().toString());

        activity.binding.mAddToWhatsappContainer.performClick();
        assertEquals(app().getString(R.string.txt_already_added), ShadowToast.getTextOfLatestToast());

        // A cancelled result whose validation_error reports a provider permission denial opens the
        // permission dialog.
        shadowOf(activity).receiveResult(enable, Activity.RESULT_CANCELED,
                new Intent().putExtra("validation_error", "java.lang.SecurityException: Permission Denial: opening provider"));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void anArchiveWithNoStickersEndsTheLoadingWithAMessage() throws Exception {
        // The only entry is readme.txt, not a sticker, so loading stops with a toast, both
        // progress views hide, and nothing is registered under Love-Hearts.
        serveHeartsArchive("readme.txt");
        PackDetailActivity activity = start("Hearts", false, false);

        PackScreensTestSupport.waitFor(() -> "Pack was not downloaded correctly".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.binding.progressView.getVisibility());
        assertEquals(View.GONE, activity.binding.tvProgress.getVisibility());
        assertNull(StickerBook.getStickerPackById("Love-Hearts"));
    }

    @Test
    public void withoutNetworkAndNoLocalCopyTheUserIsTold() {
        PackScreensTestSupport.setOffline();
        PackDetailActivity activity = start("Hearts", false, false);

        assertEquals(app().getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // With no network and no local copy, this layout stays hidden next to the toast.
        assertEquals(View.GONE, activity.binding.constraintLayout10.getVisibility());
    }

    @Test
    public void bundledAndAnimatedPacksOpenFromTheirFolders() throws Exception {
        // Bundled packs are read from DownloadedStickers/OfflineStickersPacks/<name> and animated
        // ones from DownloadedStickers/AnimatedStickersPacks/<name>. Neither case uses an archive.
        stickerFiles(new File(app().getFilesDir(), "DownloadedStickers/OfflineStickersPacks/Cats"), 3);
        stickerFiles(new File(app().getFilesDir(), "DownloadedStickers/AnimatedStickersPacks/Dogs"), 4);

        PackDetailActivity offline = start("Cats", false, true);
        PackScreensTestSupport.waitFor(() -> offline.getStickerAdapter().getItemCount() == 3);
        // The size does not come from the files: three 3-byte files would be 9 bytes, yet the
        // bundled pack reports 400 kb.
        assertEquals("400 kb", offline.pack.getTotalSize());

        PackDetailActivity animated = start("Dogs", true, false);
        PackScreensTestSupport.waitFor(() -> animated.getStickerAdapter().getItemCount() == 4);
        // The animated pack is registered under its plain name, Dogs, not the category-prefixed id
        // that the remote pack gets.
        assertNotNull(StickerBook.getStickerPackById("Dogs"));
        // The animated pack reports 2 MB, not the "1 MB" that start puts into the pack.
        assertEquals("2 MB", animated.pack.getTotalSize());
    }

    @Test
    public void aPackTheMessengerAlreadyHoldsShowsAdded() throws Exception {
        PackScreensTestSupport.installMessenger("Cats");
        stickerFiles(new File(app().getFilesDir(), "DownloadedStickers/OfflineStickersPacks/Cats"), 3);
        PackDetailActivity activity = start("Cats", false, true);

        PackScreensTestSupport.waitFor(() -> activity.binding.mAddToWhatsappContainer.getVisibility() == View.VISIBLE);
        // The label reads added without any tap, because the installed messenger already reports
        // Cats.
        assertEquals(app().getString(R.string.txt_added), activity.binding.mAddToWhatsapp.getText().toString());
    }

    @Test
    public void thePermissionDialogsButtonsGetTheAppShareAndClose() throws Exception {
        stickerFiles(new File(app().getFilesDir(), "DownloadedStickers/OfflineStickersPacks/Cats"), 3);
        PackDetailActivity activity = start("Cats", false, true);
        PackScreensTestSupport.waitFor(() -> activity.binding.mAddToWhatsappContainer.getVisibility() == View.VISIBLE);
        activity.binding.mAddToWhatsappContainer.performClick();
        Intent enable = shadowOf(activity).getNextStartedActivityForResult().intent;
        // This denial text lacks the exception class prefix used in the first test, yet it still
        // opens the dialog.
        Intent denial = new Intent().putExtra("validation_error", "Permission Denial: opening provider");

        shadowOf(activity).receiveResult(enable, Activity.RESULT_CANCELED, denial);
        activity.permissionDialog.findViewById(R.id.dlBtnDownload).performClick();
        assertEquals("https://www.whatsapp.com/android/", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.permissionDialog.findViewById(R.id.dlBtnShare).performClick();
        // The share button starts a chooser, and the ACTION_SEND intent it wraps carries text
        // ending in this app's id= package name.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app().getPackageName()));
        activity.permissionDialog.findViewById(R.id.dlBtnCancel).performClick();
        // Cancel dismisses the dialog.
        assertFalse(activity.permissionDialog.isShowing());

        // A second denial reopens the dialog, and a tap on its expanded sticker view closes it as
        // well.
        shadowOf(activity).receiveResult(enable, Activity.RESULT_CANCELED, denial);
        activity.permissionDialog.findViewById(R.id.sticker_details_expanded_sticker).performClick();
        assertFalse(activity.permissionDialog.isShowing());
    }

    @Test
    public void theDownloadCounterFollowsThePacksList() {
        // Going offline stops any download, so the counter shows the pack's own count of 7.
        PackScreensTestSupport.setOffline();
        PackDetailActivity activity = start("Hearts", false, false);
        assertEquals("7", activity.binding.mBtnLikes.getText().toString());

        StickerPackInCategory counted = new StickerPackInCategory(false, false, false, "Ann", "1", "Hearts", "packs/Hearts.zip",
                null, "3", 42, false, "1 MB");
        ArrayList<CategoryPack> list = new ArrayList<>();
        // A newer list holds the same Hearts pack under Love with 42 downloads. setValue on the
        // repository's LiveData runs on the main thread, so the button already shows 42 when the
        // next line checks it.
        list.add(new CategoryPack("Love", "", 0, false, Arrays.asList(counted)));
        activity.getViewModel().repository.getPacks_list().setValue(list);
        assertEquals("42", activity.binding.mBtnLikes.getText().toString());
    }
}
