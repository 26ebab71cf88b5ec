/*
 * Launches home and checks its Categories and Animated tabs. Each tab lists its categories, and a
 * tapped row starts the next screen with that category's packs as JSON and its position. The home
 * search filters each list. The Categories data comes from a temporary JSON tree named by the
 * stickers.database.json system property, which must be set before launch; the Animated tab's four
 * categories appear without such a file.
 */
package app.ui;

import static com.zaltevio.stickersforwhatsapp.views.fragments.HomeTestSupport.search;
import static com.zaltevio.stickersforwhatsapp.views.fragments.HomeTestSupport.tab;
import static com.zaltevio.stickersforwhatsapp.views.fragments.HomeTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.views.activities.AnimatedStickersActivity;
import com.zaltevio.stickersforwhatsapp.views.activities.PackListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The Categories and Animated tabs of home, launched from the manifest's launcher, selected as a
 * user does and taken from the home's pager; their queries come from the home's search.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabsTest {

    @After
    public void tearDown() {
        // Without this, the property would point later tests at this test's file.
        System.clearProperty("stickers.database.json");
        AppLauncher.stopKoin();
    }

    @Test
    public void categoriesListsTheServerCategoriesOpensThePackListAndFiltersByItsQuery() throws Exception {
        // The tree holds two categories, Animals and Love, with one pack each.
        File tree = File.createTempFile("tree", ".json");
        Files.write(tree.toPath(), ("{\"WAStickerApp\":{\"Release\":{\"packs_list\":["
                + "{\"cat_name\":\"Animals\",\"stickers_packs_list\":[{\"sticker_pack_id\":\"p1\",\"sticker_pack_name\":\"Kittens\",\"stickers\":[\"1.webp\"]}]},"
                + "{\"cat_name\":\"Love\",\"stickers_packs_list\":[{\"sticker_pack_id\":\"p2\",\"sticker_pack_name\":\"Hearts\",\"stickers\":[\"1.webp\"]}]}]}}}").getBytes("UTF-8"));
        System.setProperty("stickers.database.json", tree.getPath());
        Activity activity = AppLauncher.launch().get();
        CategoriesFragment tab = tab(activity, 2);

        assertEquals(2, tab.adapter.getItemCount());
        assertEquals(View.GONE, tab.binding.imgNoData.getVisibility());
        // Row 1 is Love, so its pack Hearts is in the JSON and 1 is its parent index.
        Intent next = tapRow(activity, tab.binding.allCategoriesList, 1);
        assertEquals(PackListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("mPackListJson").contains("Hearts"));
        assertEquals(1, next.getIntExtra("mParentIndex", -1));

        // "lov" matches only Love; "zebra" matches nothing and shows the empty-search panel; an
        // empty query restores both rows and hides the panel.
        search(activity, "lov");
        assertEquals(1, tab.adapter.getItemCount());
        search(activity, "zebra");
        assertEquals(0, tab.adapter.getItemCount());
        assertEquals(View.VISIBLE, tab.binding.viewSearch.getVisibility());
        search(activity, "");
        assertEquals(2, tab.adapter.getItemCount());
        assertEquals(View.GONE, tab.binding.viewSearch.getVisibility());
    }

    @Test
    public void animatedListsItsFourCategoriesOpensTheAnimatedListAndFiltersByItsQuery() {
        Activity activity = AppLauncher.launch().get();
        AnimatedCategoriesFragment tab = tab(activity, 3);

        assertEquals(4, tab.adapter.getItemCount());
        // Row 2 of the four is the one whose JSON holds Meme, with 2 as its parent index.
        Intent next = tapRow(activity, tab.binding.animatedCategoriesList, 2);
        assertEquals(AnimatedStickersActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("mPackListJson").contains("Meme"));
        assertEquals(2, next.getIntExtra("mParentIndex", -1));

        // "fun" narrows the four rows to one, and an empty query brings all four back.
        search(activity, "fun");
        assertEquals(1, tab.adapter.getItemCount());
        search(activity, "");
        assertEquals(4, tab.adapter.getItemCount());
    }
}
