package app.ui;

import static org.junit.Assert.assertEquals;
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
import com.zaltevio.stickersforwhatsapp.views.activities.AnimatedStickersActivity;
import com.zaltevio.stickersforwhatsapp.views.activities.PackListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.stickers.RepositoryViewModel;

/**
 * The Categories and Animated tabs, hosted in the launcher's activity as the home pager hosts them
 * (FragmentMain is not in the build yet).
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabsTest {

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

    private static Intent tapRow(FragmentActivity activity, RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        row.itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void categoriesListsTheServerCategoriesOpensThePackListAndFiltersByItsQuery() throws Exception {
        File tree = File.createTempFile("tree", ".json");
        Files.write(tree.toPath(), ("{\"WAStickerApp\":{\"Release\":{\"packs_list\":["
                + "{\"cat_name\":\"Animals\",\"stickers_packs_list\":[{\"sticker_pack_id\":\"p1\",\"sticker_pack_name\":\"Kittens\",\"stickers\":[\"1.webp\"]}]},"
                + "{\"cat_name\":\"Love\",\"stickers_packs_list\":[{\"sticker_pack_id\":\"p2\",\"sticker_pack_name\":\"Hearts\",\"stickers\":[\"1.webp\"]}]}]}}}").getBytes("UTF-8"));
        System.setProperty("stickers.database.json", tree.getPath());
        CategoriesFragment tab = new CategoriesFragment();
        FragmentActivity activity = host(tab);
        // The tab lists what the server fetch brings; its retry button starts that fetch.
        tab.binding.noInternetLayout.btnTryAgain.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, tab.adapter.getItemCount());
        assertEquals(View.GONE, tab.binding.imgNoData.getVisibility());
        Intent next = tapRow(activity, tab.binding.allCategoriesList, 1);
        assertEquals(PackListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("mPackListJson").contains("Hearts"));
        assertEquals(1, next.getIntExtra("mParentIndex", -1));

        RepositoryViewModel home = RepositoryViewModel.homeOf(tab);
        home.queryTab2.setValue("lov");
        assertEquals(1, tab.adapter.getItemCount());
        home.queryTab2.setValue("zebra");
        assertEquals(0, tab.adapter.getItemCount());
        assertEquals(View.VISIBLE, tab.binding.viewSearch.getVisibility());
        home.queryTab2.setValue("");
        assertEquals(2, tab.adapter.getItemCount());
        assertEquals(View.GONE, tab.binding.viewSearch.getVisibility());
    }

    @Test
    public void animatedListsItsFourCategoriesOpensTheAnimatedListAndFiltersByItsQuery() {
        AnimatedCategoriesFragment tab = new AnimatedCategoriesFragment();
        FragmentActivity activity = host(tab);

        assertEquals(4, tab.adapter.getItemCount());
        Intent next = tapRow(activity, tab.binding.animatedCategoriesList, 2);
        assertEquals(AnimatedStickersActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("mPackListJson").contains("Meme"));
        assertEquals(2, next.getIntExtra("mParentIndex", -1));

        RepositoryViewModel home = RepositoryViewModel.homeOf(tab);
        home.queryTab3.setValue("fun");
        assertEquals(1, tab.adapter.getItemCount());
        home.queryTab3.setValue("");
        assertEquals(4, tab.adapter.getItemCount());
    }
}
