package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.stickers.RepositoryViewModel;

/**
 * The home tabs, hosted in the launcher's activity as the home pager hosts them (FragmentMain is
 * not in the build yet).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @After
    public void tearDown() {
        System.clearProperty("stickers.database.json");
        AppLauncher.stopKoin();
    }

    private static FragmentActivity host(Fragment tab) {
        FragmentActivity activity = (FragmentActivity) AppLauncher.launch().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void allListsTheServerPacksOpensDetailAndFiltersByItsQuery() throws Exception {
        File tree = File.createTempFile("tree", ".json");
        Files.write(tree.toPath(), ("{\"WAStickerApp\":{\"Release\":{\"packs_list\":["
                + "{\"cat_name\":\"Animals\",\"stickers_packs_list\":["
                + "{\"sticker_pack_id\":\"p1\",\"sticker_pack_name\":\"Kittens\",\"downloads\":5,\"animated_sticker\":false,\"stickers\":[\"1.webp\",\"2.webp\",\"3.webp\",\"4.webp\"]},"
                + "{\"sticker_pack_id\":\"p2\",\"sticker_pack_name\":\"Puppies\",\"downloads\":9,\"animated_sticker\":false,\"stickers\":[\"1.webp\",\"2.webp\",\"3.webp\",\"4.webp\"]}]}]}}}").getBytes("UTF-8"));
        System.setProperty("stickers.database.json", tree.getPath());
        AllStickersFragment tab = new AllStickersFragment();
        FragmentActivity activity = host(tab);

        assertEquals(2, tab.adapter.allStickerPacks.size());
        // most downloaded first
        assertEquals("Puppies", tab.adapter.allStickerPacks.get(0).pack.getSticker_pack_name());
        assertEquals(View.GONE, tab.binding.imgNoData.getVisibility());

        RecyclerView list = tab.binding.mAllStickersList;
        layOut(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        row.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("isFromFragment", 0));
        assertTrue(next.getStringExtra("mJson").contains("Puppies"));

        RepositoryViewModel home = RepositoryViewModel.homeOf(tab);
        home.queryTab1.setValue("kit");
        assertEquals(1, tab.adapter.getItemCount());
        home.queryTab1.setValue("zebra");
        assertEquals(0, tab.adapter.getItemCount());
        assertEquals(View.VISIBLE, tab.binding.mViewSerach.getVisibility());
        home.queryTab1.setValue("");
        assertEquals(View.GONE, tab.binding.mViewSerach.getVisibility());
        assertTrue(tab.adapter.getItemCount() >= 2);
    }

    @Test
    public void allOfflineBeforeAnyServerResultShowsTheNoInternetPanel() {
        shadowOf((android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AllStickersFragment tab = new AllStickersFragment();
        host(tab);

        assertEquals(View.VISIBLE, tab.binding.mNoInternetView.root.getVisibility());
        assertFalse(tab.loadingDialog != null && tab.loadingDialog.isShowing());
    }
}
