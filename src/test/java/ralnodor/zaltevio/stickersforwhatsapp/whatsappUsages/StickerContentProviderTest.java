/*
 * Takes the part of the messaging app reading the sticker content provider through a
 * ContentResolver. One test copies a bundled pack's files into the app's files folder, records the
 * pack in StickerBook, writes the book to JSON and reloads it. It then queries pack metadata, the
 * sticker list and file descriptors, and compares the returned bytes with the bundled assets. The
 * other test writes an unparsable book and expects no packs, and it expects a path the provider
 * does not know to be refused. Every URI is built on BASE.
 */
package ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.wsapputils.DataArchiver;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/** The messenger's side: what it reads through a ContentResolver from a pack the app stored. */
@RunWith(RobolectricTestRunner.class)
public class StickerContentProviderTest {

    /**
     * Authority prefix that each query and file URI below extends with a path; it has to match the
     * provider's authority or the resolver finds no provider.
     */
    private static final String BASE = "content://ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider/";

    @After
    public void tearDown() {
        AppLauncher.stopKoin();
    }

    /**
     * Reads a whole bundled asset; it serves both as the source for the pack files and as the
     * expected bytes.
     */
    private static byte[] asset(String path) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return in.readAllBytes();
        }
    }

    /**
     * Reads through the descriptor's FileDescriptor: closing a ParcelFileDescriptor under Robolectric
     * needs java.io opened to it (--add-opens), so the descriptor itself is left to the collector.
     */
    private static byte[] read(AssetFileDescriptor descriptor) throws IOException {
        try (InputStream in = new FileInputStream(descriptor.getFileDescriptor())) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aBundledPackTheAppStoredIsListedWithItsStickersAndFiles() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The bundled offline pack where AppRepository.copyOfflineAssetsStickers puts it on a device
        // (Robolectric's AssetManager.list gives nested file paths for a folder of folders, so the
        // copy itself can't run here).
        File folder = new File(app.getFilesDir(), "DownloadedStickers/OfflineStickersPacks/Shapes");
        // Creates the nested folders; the writes below would fail without them.
        folder.mkdirs();
        String[] names = {"1.webp", "2.webp", "3.webp", "my_tray_icon.png"};
        for (String name : names) {
            Files.write(new File(folder, name).toPath(), asset("OfflineStickersPacks/Shapes/" + name));
        }

        // What the pack screen does with it: a pack in the sticker book, and the book written out.
        StickerBook.init(app);
        // The identifier, name and publisher given here are what the metadata cursor is expected
        // to return, and the tray URI points at the copied png.
        StickerPack pack = new StickerPack("Shapes", "Shapes", "Sample Studio", Uri.fromFile(new File(folder, "my_tray_icon.png")),
                "1", false, "", "", "", "", false);
        // Only the first three files (1, 2 and 3 .webp) are added as stickers; the tray icon is
        // not, which is why the sticker cursor later counts 3.
        for (int i = 0; i < 3; i++) {
            pack.addSticker(Uri.fromFile(new File(folder, names[i])), app, null);
        }
        StickerBook.addStickerPackExisting(pack);
        DataArchiver.writeStickerBookJSON(StickerBook.getAllStickerPacks(), app);
        // A later start reads the book back from disk.
        StickerBook.init(app);

        ContentResolver resolver = app.getContentResolver();
        try (Cursor packs = resolver.query(Uri.parse(BASE + "metadata"), null, null, null, null)) {
            assertEquals(1, packs.getCount());
            packs.moveToFirst();
            assertEquals("Shapes", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("Shapes", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("Sample Studio", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_publisher")));
            // The icon column holds the tray file's name without its extension.
            assertEquals("my_tray_icon", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        // A pack id in the path narrows the result to that pack; an unknown id gives an empty
        // cursor rather than an error.
        try (Cursor one = resolver.query(Uri.parse(BASE + "metadata/Shapes"), null, null, null, null);
             Cursor none = resolver.query(Uri.parse(BASE + "metadata/Unknown"), null, null, null, null)) {
            assertEquals(1, one.getCount());
            assertEquals(0, none.getCount());
        }
        try (Cursor stickers = resolver.query(Uri.parse(BASE + "stickers/Shapes"), null, null, null, null)) {
            assertEquals(3, stickers.getCount());
            int column = stickers.getColumnIndexOrThrow("sticker_file_name");
            // Stickers come back in the order they were added, each named by its file name without
            // extension: 1, 2, 3.
            for (int i = 1; i <= 3; i++) {
                stickers.moveToNext();
                assertEquals(String.valueOf(i), stickers.getString(column));
            }
        }

        // File URIs take the form stickers_asset/<pack id>/<name without extension>; the bytes
        // read have to equal the bundled asset exactly.
        AssetFileDescriptor sticker = resolver.openAssetFileDescriptor(Uri.parse(BASE + "stickers_asset/Shapes/2"), "r");
        assertArrayEquals(asset("OfflineStickersPacks/Shapes/2.webp"), read(sticker));
        AssetFileDescriptor tray = resolver.openAssetFileDescriptor(Uri.parse(BASE + "stickers_asset/Shapes/my_tray_icon"), "r");
        assertArrayEquals(asset("OfflineStickersPacks/Shapes/my_tray_icon.png"), read(tray));
    }


    @Test
    public void anUnreadableBookServesNoPacksAndAnUnknownPathIsRefused() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Writes a file that is not valid JSON; loading the book from it is expected to leave it
        // empty rather than throw.
        Files.write(new File(app.getFilesDir(), "sticker_book.json").toPath(), "{not a book".getBytes("UTF-8"));
        StickerBook.init(app);

        ContentResolver resolver = app.getContentResolver();
        try (Cursor packs = resolver.query(Uri.parse(BASE + "metadata"), null, null, null, null)) {
            assertEquals(0, packs.getCount());
        }
        // A path the provider does not match is refused with IllegalArgumentException, unlike an
        // unknown pack id under metadata, which only gives an empty cursor.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(Uri.parse(BASE + "packs"), null, null, null, null));
    }
}
