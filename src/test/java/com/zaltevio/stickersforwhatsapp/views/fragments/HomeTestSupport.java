package com.zaltevio.stickersforwhatsapp.views.fragments;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.stickersforwhatsapp.minovan.views.UserPackTestSupport;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import databinding.ContentFragmentMainBinding;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/** Reaches home (FragmentMain), its tabs and its search in an activity started by AppLauncher.launch(). */
public final class HomeTestSupport {

    /**
     * Holds static helpers only.
     */
    private HomeTestSupport() {
    }

    /** Points the database stand-in at a tree with one category, Animals, of two packs: Kittens (5 downloads) and Puppies (9). */
    public static void servePacks() throws IOException {
        // Both packs hold four stickers; only ids, names and downloads differ.
        servePacks("{\"sticker_pack_id\":\"p1\",\"sticker_pack_name\":\"Kittens\",\"downloads\":5,\"animated_sticker\":false,\"stickers\":[\"1.webp\",\"2.webp\",\"3.webp\",\"4.webp\"]},"
                + "{\"sticker_pack_id\":\"p2\",\"sticker_pack_name\":\"Puppies\",\"downloads\":9,\"animated_sticker\":false,\"stickers\":[\"1.webp\",\"2.webp\",\"3.webp\",\"4.webp\"]}");
    }

    /** Points the database stand-in at a tree with one category, Animals, holding the packs given as JSON objects. */
    public static void servePacks(String packs) throws IOException {
        // A fresh temp file per call, so each call's tree stands alone.
        File tree = File.createTempFile("tree", ".json");
        Files.write(tree.toPath(), ("{\"WAStickerApp\":{\"Release\":{\"packs_list\":["
                + "{\"cat_name\":\"Animals\",\"stickers_packs_list\":[" + packs + "]}]}}}").getBytes("UTF-8"));
        // Read when the database loads, so call this before launching.
        System.setProperty("stickers.database.json", tree.getPath());
    }

    public static FragmentMain home(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.my_nav_host_fragment);
        // Home is taken as the nav host's primary fragment; another destination there makes this
        // cast throw.
        return (FragmentMain) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static ContentFragmentMainBinding content(Activity activity) {
        return home(activity).binding.include;
    }

    /** Taps the home's tab at the index as a user does and gives the page the home's pager holds there. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(Activity activity, int index) {
        // Clicking the tab view goes through the tab listeners as a user tap does, not just the
        // pager.
        content(activity).tabMain.getTabAt(index).view.performClick();
        // Idling the main looper lets the switch and its fragment work finish before the page is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast is unchecked: a wrong T throws ClassCastException at the caller.
        return (T) home(activity).getViewPagerAdapter().getItem(index);
    }

    /** Types the text into the home's search (opened from the toolbar), which filters the current tab. */
    public static void search(Activity activity, String text) {
        ContentFragmentMainBinding content = content(activity);
        // Opened only when closed, so repeated calls just replace the text.
        if (!content.searchView.isSearchOpen()) {
            content.toolbarMain.getMenu().performIdentifierAction(R.id.BtnSearch, 0);
        }
        content.searchView.editText.setText(text);
        // Runs the filtering posted by the text change before the caller checks the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list's row at the position and gives the screen it started. */
    public static Intent tapRow(Activity activity, RecyclerView list, int position) {
        // Rows have no view holders until the list is laid out.
        UserPackTestSupport.layOut(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        row.itemView.performClick();
        // Null when the tap started no screen.
        return shadowOf(activity).getNextStartedActivity();
    }
}
