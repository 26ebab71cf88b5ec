/*
 * Launches home with packs served through HomeTestSupport and checks the All and Offline tabs,
 * taken from the pager by index. The All tab sorts packs by downloads, opens a tapped pack in the
 * detail screen and filters with the home search. Its adapter counts ad and spacer rows besides
 * the packs, which the large-screen test counts. When offline, the All tab shows its no-internet
 * panel, and the Offline tab opens a pack bundled in the assets.
 */
package app.ui;

import static com.zaltevio.stickersforwhatsapp.views.fragments.HomeTestSupport.servePacks;
import static com.zaltevio.stickersforwhatsapp.views.fragments.HomeTestSupport.search;
import static com.zaltevio.stickersforwhatsapp.views.fragments.HomeTestSupport.tab;
import static com.zaltevio.stickersforwhatsapp.views.fragments.HomeTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * The All tab of home, launched from the manifest's launcher and taken from the home's pager; its
 * query comes from the home's search.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @After
    public void tearDown() {
        System.clearProperty("stickers.database.json");
        AppLauncher.stopKoin();
    }

    @Test
    public void allListsTheServerPacksOpensDetailAndFiltersByItsQuery() throws Exception {
        servePacks();
        Activity activity = AppLauncher.launch().get();
        AllStickersFragment tab = tab(activity, 1);

        // allStickerPacks holds the packs alone, unlike getItemCount.
        assertEquals(2, tab.adapter.allStickerPacks.size());
        // most downloaded first
        assertEquals("Puppies", tab.adapter.allStickerPacks.get(0).pack.getSticker_pack_name());
        assertEquals(View.GONE, tab.binding.imgNoData.getVisibility());

        Intent next = tapRow(activity, tab.binding.mAllStickersList, 0);
        assertEquals(PackDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("isFromFragment", 0));
        assertTrue(next.getStringExtra("mJson").contains("Puppies"));

        search(activity, "zebra");
        assertEquals(0, tab.adapter.getItemCount());
        // With nothing matching "zebra", the empty-search view shows; an empty query hides it
        // again.
        assertEquals(View.VISIBLE, tab.binding.mViewSerach.getVisibility());
        search(activity, "");
        assertEquals(View.GONE, tab.binding.mViewSerach.getVisibility());
        // getItemCount counts inserted rows besides packs, as the large-screen test shows, so only
        // a lower bound is checked.
        assertTrue(tab.adapter.getItemCount() >= 2);
    }

    @Test
    @Config(qualifiers = "large")
    public void onALargeScreenAllListsNineteenPacksWithTheirSpacers() throws Exception {
        StringBuilder packs = new StringBuilder();
        for (int i = 1; i <= 19; i++) {
            // Pack i gets i downloads, so sorting by downloads puts Pack 19 first; a comma
            // precedes every pack but the first.
            packs.append(i > 1 ? "," : "").append("{\"sticker_pack_id\":\"p").append(i).append("\",\"sticker_pack_name\":\"Pack ")
                    .append(i).append("\",\"downloads\":").append(i).append(",\"animated_sticker\":false,\"stickers\":[\"1.webp\",\"2.webp\",\"3.webp\"]}");
        }
        servePacks(packs.toString());

        AllStickersFragment tab = tab(AppLauncher.launch().get(), 1);

        assertEquals(19, tab.adapter.allStickerPacks.size());
        // Two ad slots (at rows 3 and 13) make 21 rows; a spacer goes in at 11, the next one would fall
        // past the end, and one ends the list.
        assertEquals(23, tab.adapter.getItemCount());
    }

    @Test
    public void allOfflineBeforeAnyServerResultShowsTheNoInternetPanel() {
        // Clearing the active network makes the app see no connection before any server answer
        // arrives.
        shadowOf((android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AllStickersFragment tab = tab(AppLauncher.launch().get(), 1);

        assertEquals(View.VISIBLE, tab.binding.mNoInternetView.root.getVisibility());
        // The loading dialog may never have been made, so null passes as well as a dismissed
        // dialog.
        assertFalse(tab.loadingDialog != null && tab.loadingDialog.isShowing());
    }

    @Test
    public void offlineListsTheBundledPackAndOpensItsDetail() {
        Activity activity = AppLauncher.launch().get();
        OfflineStickerFragment tab = tab(activity, 0);
        // Row 0 is the bundled Shapes pack; it opens with isOfflinePack set and an asset path in
        // its JSON.
        Intent next = tapRow(activity, tab.binding.offlineStickersList, 0);
        assertEquals(PackDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isOfflinePack", false));
        assertTrue(next.getStringExtra("mJson").contains("OfflineStickersPacks/Shapes"));
    }
}
