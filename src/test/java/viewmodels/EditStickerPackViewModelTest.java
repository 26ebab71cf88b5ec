/*
 * Builds EditStickerPackViewModel in a launched activity through ViewModelLazy, with the app's
 * store provider and a creator over Koin's root scope. It then saves, renames and deletes one
 * UserStickerPack row, reading the row back from the Room DAO after each step. Save and rename run
 * under runBlocking on the IO dispatcher, so they are done before the check. deletePack returns
 * before its work ends, so the test polls until the row is gone.
 */
package viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelLazy;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.database.MyAppDataBase;
import com.zaltevio.stickersforwhatsapp.minovan.views.ViewModelCreator;
import com.zaltevio.stickersforwhatsapp.minovan.views.ViewModelStoreProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicLong;

import app.sticker.model.UserStickerPack;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The user packs' Room work as the pack screens run it: the view model built the way
 * MyStickerPackActivity builds it (ViewModelStoreProvider + ViewModelCreator over Koin), the
 * create-pack save and the rename run through their coroutines, the delete through deletePack.
 */
@RunWith(RobolectricTestRunner.class)
public class EditStickerPackViewModelTest {

    @After
    public void tearDown() {
        AppLauncher.stopKoin();
    }

    /**
     * Reads Koin's root scope from the global context, so this needs the Koin instance started by
     * AppLauncher.launch; call it only after launching.
     */
    private static EditStickerPackViewModel viewModelOf(ComponentActivity activity) {
        ViewModelLazy<EditStickerPackViewModel> lazy = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(EditStickerPackViewModel.class),
                new ViewModelStoreProvider(activity),
                new ViewModelCreator(activity, GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()));
        // getValue creates the view model on first access and keeps it in the activity's store.
        return lazy.getValue();
    }

    /**
     * Runs the DAO's suspend loader to completion on the IO dispatcher and returns the row, or
     * null once no row has that id.
     */
    private static UserStickerPack row(long id) throws Exception {
        return BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> MyAppDataBase.INSTANCE.userStickerPackDao().loadPackForID(id));
    }

    @Test
    public void savesRenamesAndDeletesAPack() throws Exception {
        Activity activity = AppLauncher.launch().get();
        EditStickerPackViewModel viewModel = viewModelOf((ComponentActivity) activity);
        assertNotNull(viewModel.repository);

        // The same value serves as the pack id, the folder name under files, and the last
        // constructor argument.
        long packID = 1700000000000L;
        UserStickerPack pack = new UserStickerPack("Cats", "Mina", 0, false, packID,
                activity.getFilesDir() + "/" + packID, "[]", packID);
        // Stays -1 until the save callback runs, so the greater-than-zero check shows the callback
        // received a real row id.
        AtomicLong savedId = new AtomicLong(-1);
        // As the create screen's save button launches it, on the IO dispatcher.
        BuildersKt.runBlocking(Dispatchers.getIO(), new SaveStickerPackCoroutine(viewModel, pack,
                id -> { savedId.set(id); return Unit.INSTANCE; }, null));
        assertTrue(savedId.get() > 0);
        UserStickerPack saved = row(savedId.get());
        assertEquals("Cats", saved.packName);
        assertEquals(packID, saved.packID);

        // Rename: the screen passes the packID as text.
        BuildersKt.runBlocking(Dispatchers.getIO(), new UpdatePackInfoContinuation(viewModel,
                String.valueOf(packID), "Dogs", "Omar", null));
        // The row is looked up by the database id from the save, while the rename matched on
        // packID, so both have to refer to the same pack.
        UserStickerPack renamed = row(savedId.get());
        assertEquals("Dogs", renamed.packName);
        assertEquals("Omar", renamed.creatorName);

        // Delete runs on its own IO coroutine.
        viewModel.deletePack(String.valueOf(packID));
        UserStickerPack gone = row(savedId.get());
        // Polls up to 50 times at 20 ms, about one second in all, because deletePack returns
        // before its coroutine finishes.
        for (int i = 0; i < 50 && gone != null; i++) {
            Thread.sleep(20);
            gone = row(savedId.get());
        }
        assertNull(gone);
    }
}
