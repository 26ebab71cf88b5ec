/*
 * Drives the category pack-list screen under Robolectric. start() builds a two-pack Love category,
 * serialises it with Gson into the launch intent, and lays the list out so that its rows exist;
 * row() then finds a row by the name it displays. The tests check three things: the rows' text and
 * their added or download buttons against a faked messenger, the intent that a tap produces (or
 * the toast shown when offline), and the rate and up menu items. AppLauncher.stopKoin runs after
 * every test.
 */
package com.zaltevio.stickersforwhatsapp.views.activities;

import static com.zaltevio.stickersforwhatsapp.views.activities.PackScreensTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.models.CategoryPack;
import com.zaltevio.stickersforwhatsapp.models.StickerPackInCategory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import prefs.AppPreferences;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/** A category's pack list, started with the extras the home screen passes. */
@RunWith(RobolectricTestRunner.class)
public class PackListActivityTest {

    @After
    public void tearDown() {
        // @After runs even when a test fails, so no test leaves its Koin state behind for the next
        // launch.
        AppLauncher.stopKoin();
    }

    /**
     * Builds a pack of four sticker files whose zip path comes from the name; for example, Hearts
     * gives packs/Hearts.zip. Only the name, publisher, size and download count vary between
     * packs, and the other constructor arguments are fixed.
     */
    private static StickerPackInCategory pack(String name, String publisher, String size, long downloads) {
        return new StickerPackInCategory(false, false, false, publisher, "1", name, "packs/" + name + ".zip",
                Arrays.asList("a.webp", "b.webp", "c.webp", "d.webp"), "4", downloads, false, size);
    }

    /**
     * Starts the screen with the extras the home screen passes: the category as Gson JSON under
     * mPackListJson, and mParentIndex 0. setup() moves the activity through create, start and
     * resume.
     */
    private static PackListActivity start() {
        CategoryPack category = new CategoryPack("Love", "", 0, false,
                Arrays.asList(pack("Hearts", "Ann", "1 MB", 5), pack("Roses", "Bob", "2 MB", 9)));
        Intent intent = new Intent(app(), PackListActivity.class)
                .putExtra("mPackListJson", new Gson().toJson(category)).putExtra("mParentIndex", 0);
        PackListActivity activity = Robolectric.buildActivity(PackListActivity.class, intent).setup().get();
        RecyclerView list = activity.binding.packList;
        // Measures and lays out the list by hand at 1080 by 1920. Without this the RecyclerView
        // has no child views, and row() would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    /**
     * Scans only the attached child views, not adapter positions, comparing each row's name
     * TextView. It throws AssertionError when no laid-out row carries the name, so it only works
     * after start() has laid the list out.
     */
    private static View row(PackListActivity activity, String name) {
        RecyclerView list = activity.binding.packList;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.txtNameOfCat)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void showsEachPackWithSizePublisherAndAddedForPacksTheMessengerHolds() {
        // The messenger reports only Love-Roses as added, so Roses is expected to show the Added
        // button and Hearts the Download button.
        PackScreensTestSupport.installMessenger("Love-Roses");
        PackListActivity activity = start();

        assertEquals("Love", activity.getSupportActionBar().getTitle());
        assertEquals(2, activity.adapter.getItemCount());
        View roses = row(activity, "Roses");
        View hearts = row(activity, "Hearts");
        assertEquals("Bob", ((TextView) roses.findViewById(R.id.txtPublisherName)).getText().toString());
        assertEquals("2 MB", ((TextView) roses.findViewById(R.id.txtSizeOfPack)).getText().toString());
        assertEquals(View.GONE, activity.binding.txtNoData.getVisibility());

        // Button state settles after background work, so the test pumps the main looper until both
        // buttons show, and fails after five seconds.
        PackScreensTestSupport.waitFor(() -> roses.findViewById(R.id.itemBtnAdded).getVisibility() == View.VISIBLE
                && hearts.findViewById(R.id.itemBtnDownload).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, roses.findViewById(R.id.itemBtnDownload).getVisibility());
        assertEquals(View.GONE, hearts.findViewById(R.id.itemBtnAdded).getVisibility());
    }

    @Test
    public void tappingAPackOpensItsDetailScreen() {
        PackListActivity activity = start();
        row(activity, "Hearts").performClick();

        // getNextStartedActivity takes the next intent the activity started, or null when there is
        // none.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Love", next.getStringExtra("CategoryName"));
        assertEquals(2, next.getIntExtra("isFromFragment", 0));
        assertFalse(next.getBooleanExtra("animated_sticker", true));
        // Checks the pack JSON by substring, so it only requires the name to be serialised under
        // the sticker_pack_name key.
        assertTrue(next.getStringExtra("mJson").contains("\"sticker_pack_name\":\"Hearts\""));
    }

    @Test
    public void withoutNetworkAPackNotInTheStickerBookIsNotOpened() {
        // With no active network, tapping Hearts must start nothing and must show the no_internet
        // toast.
        PackScreensTestSupport.setOffline();
        PackListActivity activity = start();
        row(activity, "Hearts").performClick();

        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(app().getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateMenuOpensTheStoreAndIsRememberedAndUpReturns() {
        PackListActivity activity = start();
        // Calls the menu handler directly with a fake item, so no menu needs to be inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.BtnRateUs));

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app().getPackageName(), store.getDataString());
        // Besides the store intent, the rate choice is persisted as isAlreadyRated in
        // AppPreferences.
        assertTrue(AppPreferences.getInstance(app()).getBoolean("isAlreadyRated"));

        // android.R.id.home is the up arrow, and handling it finishes the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
