/*
 * Checks the repository that the Koin module builds against a real Room database and against a
 * JSON tree and storage folder chosen through system properties. Each test fetches the repository
 * from the global Koin container, drives it through its callbacks or LiveData, and uses await to
 * idle the main looper until the asynchronous result shows up. The two properties, the Koin
 * container and the database instance outlive a single test, so tearDown clears all of them
 * afterwards. Each test sets its property before it first asks for the repository.
 */
package com.zaltevio.stickersforwhatsapp.respository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.database.MyAppDataBase;
import com.zaltevio.stickersforwhatsapp.models.CategoryPack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.sticker.model.UserStickerPack;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import prefs.AppPreferences;

/** The repository the app's Koin module builds, over the real Room database and the Firebase stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AppRepositoryTest {

    @After
    public void tearDown() {
        // The properties point the repository at this test's files, so clearing them keeps a later
        // test from reading this test's tree or storage folder.
        System.clearProperty("stickers.database.json");
        System.clearProperty("stickers.storage.dir");
        // Stopping Koin lets the next test start a fresh container bound to its own application.
        AppLauncher.stopKoin();
        // The database is process-wide; the next test's application gets its own.
        if (MyAppDataBase.INSTANCE != null) {
            // The database is closed before the field is cleared, so the next test does not build
            // a second database while this one is still open.
            MyAppDataBase.INSTANCE.close();
            MyAppDataBase.INSTANCE = null;
        }
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static AppRepository repository() {
        // Asks the global container for the AppRepository binding; the two nulls mean no qualifier
        // and no parameters.
        return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(AppRepository.class), null, null);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times with a 10 ms sleep, so about 5 s, before the assertion below
        // fails the test. Idling the paused Robolectric main looper is what runs the posted
        // callbacks and LiveData dispatches that the condition waits on.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Room refuses the main thread, so the screens reach these calls from a background thread. */
    private static void inBackground(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        // join blocks the test until the work returns, so whatever the work sets before it returns
        // can be read straight after this call.
        thread.join();
    }

    private static UserStickerPack load(AppRepository repository, long id) throws InterruptedException {
        // Turns the callback-style getCurrentPack into a blocking call. The separate done flag is
        // needed because a missing row arrives as null, and null in pack alone would look the same
        // as a callback that has not run yet.
        AtomicReference<UserStickerPack> pack = new AtomicReference<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        repository.getCurrentPack(id, loaded -> {
            pack.set(loaded);
            done.set(true);
            // The callback is a Kotlin function type, so the Java lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        await(done::get);
        return pack.get();
    }

    @Test
    public void aUserPackIsInsertedListedRenamedAndDeletedInTheDatabase() throws Exception {
        AppRepository repository = repository();
        // The packID 1700 is the key that the rename and delete calls later pass as the string
        // "1700". The row id that load uses comes separately from createNewPack.
        UserStickerPack created = new UserStickerPack("Cats", "Ann", 1, false, 1700L, "/packs/cats", "a.webp,b.webp", 5L);
        AtomicReference<Long> rowId = new AtomicReference<>();
        // createNewPack reports the new Room row id through its callback, and load later looks the
        // pack up by that id.
        inBackground(() -> repository.createNewPack(created, id -> {
            rowId.set(id);
            return Unit.INSTANCE;
        }));

        UserStickerPack loaded = load(repository, rowId.get());
        assertEquals("Cats", loaded.packName);
        assertEquals(1700L, loaded.packID);
        assertEquals("a.webp,b.webp", loaded.stickers);

        LiveData<List<UserStickerPack>> staticPacks = repository.getUserCreatedPacks(false);
        List<List<UserStickerPack>> seen = new ArrayList<>();
        // The observer records every emission, and the wait checks the latest one for exactly one
        // pack. observeForever is used because the test has no lifecycle owner, so the observer
        // has to be removed by hand.
        Observer<List<UserStickerPack>> observer = seen::add;
        staticPacks.observeForever(observer);
        await(() -> !seen.isEmpty() && seen.get(seen.size() - 1).size() == 1);
        staticPacks.removeObserver(observer);

        // Rename and delete are keyed by the packID as a string, not by the row id that load uses
        // to read the result back.
        inBackground(() -> repository.updatePackInfoFromDataBase("1700", "Kittens", "Bob"));
        UserStickerPack renamed = load(repository, rowId.get());
        assertEquals("Kittens", renamed.packName);
        assertEquals("Bob", renamed.creatorName);

        inBackground(() -> repository.deletePackFromDataBase("1700"));
        // After the delete, the lookup by row id still completes, and load returns null because
        // its done flag flips anyway.
        assertNull(load(repository, rowId.get()));
    }

    @Test
    public void thePacksListOfTheDatabaseTreeReachesTheLiveData() throws Exception {
        File tree = File.createTempFile("tree", ".json");
        // packs_list sits under WAStickerApp/Release. The first category has only a name, while
        // the second has an ad position, a flag and one pack, so both sparse and full entries go
        // through the parser.
        Files.write(tree.toPath(), ("{\"WAStickerApp\":{\"Release\":{\"packs_list\":["
                + "{\"cat_name\":\"Dogs\"},"
                + "{\"cat_name\":\"Cats\",\"native_ad_pos\":2,\"native_enable\":true,"
                + "\"stickers_packs_list\":[{\"sticker_pack_id\":\"p1\",\"sticker_pack_name\":\"Kittens\",\"new\":true,\"downloads\":5,"
                + "\"stickers\":[\"a.webp\"]}]}]}}}").getBytes("UTF-8"));
        System.setProperty("stickers.database.json", tree.getPath());
        AppRepository repository = repository();

        // The call returns nothing, and its result is posted to the getPacks_list LiveData, hence
        // the wait for a non-null value.
        repository.getStickerPackFromFirebase();
        await(() -> repository.getPacks_list().getValue() != null);

        ArrayList<CategoryPack> packs = repository.getPacks_list().getValue();
        assertEquals(2, packs.size());
        assertEquals("Dogs", packs.get(0).getCat_name());
        CategoryPack cats = packs.get(1);
        assertEquals("Cats", cats.getCat_name());
        assertEquals(2, cats.getNative_ad_pos());
        assertEquals("Kittens", cats.getStickers_packs_list().get(0).getSticker_pack_name());
        assertEquals(5L, cats.getStickers_packs_list().get(0).getDownloads());
        // A successful read also sets the firstTimeServerResult preference.
        assertTrue(AppPreferences.getInstance(app()).getBoolean("firstTimeServerResult"));
    }

    @Test
    public void aDownloadedPackIsUnpackedIntoItsFolderUnderDownloadedStickers() throws Exception {
        byte[][] stickers = new byte[3][];
        File storage = Files.createTempDirectory("storage").toFile();
        new File(storage, "packs").mkdirs();
        // The archive holds three bundled asset stickers, so the unpacked files can be compared
        // byte for byte. Its path, packs/love.zip under the storage folder, matches the object
        // path passed to addListener.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(storage, "packs/love.zip")))) {
            for (int i = 0; i < 3; i++) {
                try (InputStream in = app().getAssets().open("OfflineStickersPacks/Shapes/" + (i + 1) + ".webp")) {
                    stickers[i] = in.readAllBytes();
                }
                zip.putNextEntry(new ZipEntry((i + 1) + ".webp"));
                zip.write(stickers[i]);
            }
        }
        System.setProperty("stickers.storage.dir", storage.getPath());
        AppRepository repository = repository();
        // succeeded stays null until a callback runs, so await waits for either outcome and the
        // assertion after it tells them apart.
        AtomicReference<Boolean> succeeded = new AtomicReference<>();
        AppRepository.FirebaseCallback callback = new AppRepository.FirebaseCallback() {
            public void onProgress(Double progress) {
            }

            public void onSuccess() {
                succeeded.set(true);
            }

            public void onFailure(Exception e) {
                succeeded.set(false);
            }
        };

        // As the pack screen asks for it: pack version "2", pack name "Love", storage object packs/love.zip.
        File folder = repository.addListener(app(), callback, "2", "Love", "packs/love.zip");
        await(() -> succeeded.get() != null);

        assertTrue(succeeded.get());
        // The returned folder is DownloadedStickers/<name>-<version>: name Love and version "2"
        // give Love-2. It is returned before the download finishes.
        assertEquals(new File(app().getFilesDir(), "DownloadedStickers/Love-2"), folder);
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(stickers[i], Files.readAllBytes(new File(folder, (i + 1) + ".webp").toPath()));
        }
        // The count of 3 shows that only the three entries were unpacked into the folder, with
        // nothing else left there.
        assertEquals(3, folder.list().length);
    }
}
