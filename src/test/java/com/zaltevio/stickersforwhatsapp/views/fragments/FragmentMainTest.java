/*
 * Tests the home screen, FragmentMain, as the activity started by AppLauncher.launch() hosts it.
 * The tests cover the five tabs and the starting tab, search, and the create sheet with its
 * permission, picker and text-editor paths. They also cover the order in which back closes things,
 * the exit rating dialog, the rate menu item and the finish_activity broadcast. HomeTestSupport
 * reaches the fragment and its binding, and servePacks points the stickers.database.json property
 * at a temporary pack tree. tearDown clears that property and stops Koin, while tests set
 * preferences such as isAlreadyRated themselves.
 */
package com.zaltevio.stickersforwhatsapp.views.fragments;

import static com.zaltevio.stickersforwhatsapp.views.fragments.HomeTestSupport.servePacks;
import static com.zaltevio.stickersforwhatsapp.views.fragments.HomeTestSupport.content;
import static com.zaltevio.stickersforwhatsapp.views.fragments.HomeTestSupport.home;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity;
import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity;
import com.zaltevio.stickersforwhatsapp.views.customviews.ratingbar.CustomRatingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.stickers.listeners.LibraryFragment;
import app.ui.AllStickersFragment;
import app.ui.AnimatedCategoriesFragment;
import app.ui.CategoriesFragment;
import app.ui.OfflineStickerFragment;
import app.permission.PermissionDialogHelper;
import databinding.ContentFragmentMainBinding;
import prefs.AppPreferences;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/** Home's jobs, each from the manifest's launcher through the splash. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMainTest {

    @After
    public void tearDown() {
        // Cleared so that a later test does not read a pack tree that a servePacks test wrote.
        System.clearProperty("stickers.database.json");
        AppLauncher.stopKoin();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs only tasks already due on the main looper; delayed tasks need idleFor, which advances
     * the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends the press through the OnBackPressedDispatcher so that registered back callbacks handle
     * it, then drains the looper so their effects can be checked.
     */
    private static void back(Activity activity) {
        ((FragmentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    private static void setOffline() {
        // With no active network the shadow connectivity reports offline, which the offline
        // start-tab test needs.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void homeHasTheFiveTabsOpensOnAllOnlineAndTheTabsSwitchPages() {
        // launch() gives a controller, and get() gives the activity that hosts home.
        Activity activity = AppLauncher.launch().get();
        FragmentMain home = home(activity);
        ContentFragmentMainBinding content = content(activity);

        // The tab order is 0 Offline, 1 All, 2 Categories, 3 Animated and 4 Mine (Library); when
        // online, the pager opens on 1.
        assertEquals(5, content.tabMain.getTabCount());
        assertTrue(home.getViewPagerAdapter().getItem(0) instanceof OfflineStickerFragment);
        assertTrue(home.getViewPagerAdapter().getItem(1) instanceof AllStickersFragment);
        assertTrue(home.getViewPagerAdapter().getItem(2) instanceof CategoriesFragment);
        assertTrue(home.getViewPagerAdapter().getItem(3) instanceof AnimatedCategoriesFragment);
        assertTrue(home.getViewPagerAdapter().getItem(4) instanceof LibraryFragment);
        assertEquals(activity.getString(R.string.txt_all), content.tabMain.getTabAt(1).getText().toString());
        assertEquals(activity.getString(R.string.txt_mine), content.tabMain.getTabAt(4).getText().toString());
        assertEquals(1, content.viewPager.getCurrentItem());

        // Tapping the tab view, rather than calling setCurrentItem, tests the link from tabs to
        // pager and the view model's currentTab.
        content.tabMain.getTabAt(4).view.performClick();
        idle();
        assertEquals(4, content.viewPager.getCurrentItem());
        assertEquals(4, home.getMainViewModel().currentTab);
        // On Mine both the create button and the search item are hidden; moving to Categories
        // brings both back.
        assertEquals(View.GONE, content.btnOpenGallery.getVisibility());
        assertFalse("no search on Mine", content.toolbarMain.getMenu().findItem(R.id.BtnSearch).isVisible());

        content.tabMain.getTabAt(2).view.performClick();
        idle();
        assertEquals(2, content.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, content.btnOpenGallery.getVisibility());
        assertTrue(content.toolbarMain.getMenu().findItem(R.id.BtnSearch).isVisible());
    }

    @Test
    public void offlineHomeOpensOnTheOfflineTabUnlessAServerResultCameEarlier() {
        // Offline with no stored server result, home starts on tab 0. Once firstTimeServerResult
        // is stored as true, a second launch starts on tab 1, even though it is still offline.
        setOffline();
        assertEquals(0, content(AppLauncher.launch().get()).viewPager.getCurrentItem());

        AppPreferences.getInstance(app()).putBoolean("firstTimeServerResult", true);
        assertEquals(1, content(AppLauncher.launch().get()).viewPager.getCurrentItem());
    }

    @Test
    public void searchFiltersTheCurrentTabAndBackClosesAndClearsIt() throws Exception {
        // Serves the Kittens and Puppies pack tree so the All tab has items; the query kit is
        // expected to leave exactly one.
        servePacks();
        Activity activity = AppLauncher.launch().get();
        ContentFragmentMainBinding content = content(activity);
        AllStickersFragment all = (AllStickersFragment) home(activity).getViewPagerAdapter().getItem(1);
        int listed = all.adapter.getItemCount();

        // performIdentifierAction returns true when the item was handled; opening search also
        // hides the tab strip.
        assertTrue(content.toolbarMain.getMenu().performIdentifierAction(R.id.BtnSearch, 0));
        assertTrue(content.searchView.isSearchOpen());
        assertEquals(View.GONE, content.tabMain.getVisibility());
        content.searchView.editText.setText("kit");
        idle();
        assertEquals(1, all.adapter.getItemCount());

        // Back closes the search, shows the tab strip again and restores the unfiltered count that
        // was recorded before searching.
        back(activity);
        assertFalse(content.searchView.isSearchOpen());
        assertEquals(View.VISIBLE, content.tabMain.getVisibility());
        assertEquals(listed, all.adapter.getItemCount());
    }

    @Test
    public void theCreateButtonOpensTheSheetAndItsCloseAreaHidesIt() {
        Activity activity = AppLauncher.launch().get();
        FragmentMain home = home(activity);
        ContentFragmentMainBinding content = content(activity);

        content.btnOpenGallery.performClick();
        // Advances the clock 300 ms so that time-based work started by the tap finishes before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, content.bottomSheetContainer.getVisibility());
        assertEquals(View.GONE, content.btnOpenGallery.getVisibility());
        // While the sheet is open the drawer is locked closed and the status bar is dimmed;
        // closing the sheet restores colorPrimaryDark.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, home.binding.drawerLayout.getDrawerLockMode(GravityCompat.START));
        assertEquals(activity.getColor(R.color.statusBarColorDim), activity.getWindow().getStatusBarColor());

        content.selectionBottomSheet.vClose.performClick();
        idle();
        assertEquals(View.GONE, content.bottomSheetContainer.getVisibility());
        assertEquals(View.VISIBLE, content.btnOpenGallery.getVisibility());
        assertEquals(activity.getColor(R.color.colorPrimaryDark), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void regularAndAnimatedStickersAskForTheMediaPermissionThenOpenThePicker() {
        Activity activity = AppLauncher.launch().get();
        ContentFragmentMainBinding content = content(activity);

        // Without the media permissions, the regular-sticker button shows PermissionDialogHelper's
        // static dialog and starts nothing.
        content.btnOpenGallery.performClick();
        content.selectionBottomSheet.btnCreateRegularSticker.performClick();
        idle();
        assertTrue(PermissionDialogHelper.permissionDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        PermissionDialogHelper.permissionDialog.dismiss();

        // After both media permissions are granted, the same taps start the picker directly.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        content.btnOpenGallery.performClick();
        content.selectionBottomSheet.btnCreateRegularSticker.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        // Regular stickers ask the picker for one image, no videos and selection 0; the animated
        // path below expects currentSelection 1.
        assertEquals(1, picker.getIntExtra("IMAGES_LIMIT", -1));
        assertEquals(0, picker.getIntExtra("VIDEOS_LIMIT", -1));
        assertEquals("FragmentMain", picker.getStringExtra("isFrom"));
        assertEquals(0, picker.getIntExtra("currentSelection", -1));
        // The sheet is expected to hide once the picker has started, and the idle lets that run.
        idle();
        assertEquals(View.GONE, content.bottomSheetContainer.getVisibility());

        content.btnOpenGallery.performClick();
        content.selectionBottomSheet.btnCreateAnimatedSticker.performClick();
        picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("the picker's video mode", 1, picker.getIntExtra("currentSelection", -1));
    }

    @Test
    public void textStickerOpensTheEditorOnABlankImage() {
        Activity activity = AppLauncher.launch().get();
        ContentFragmentMainBinding content = content(activity);

        content.btnOpenGallery.performClick();
        // Although no media permission was granted, this path starts the editor on a blank image
        // that it writes as TrayIcon_.webp under files/UserCreatedPacks.
        content.selectionBottomSheet.btnCreateTextSticker.performClick();

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MinoVanActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("TextEditor", false));
        assertEquals("FragmentMain", editor.getStringExtra("isFrom"));
        File blank = new File(editor.getStringExtra("stickerPath"));
        assertEquals(new File(new File(activity.getFilesDir(), "UserCreatedPacks"), "TrayIcon_.webp"), blank);
        // The blank image must decode to a bitmap 512 pixels wide.
        assertEquals(512, BitmapFactory.decodeFile(blank.getPath()).getWidth());
        idle();
        assertEquals(View.GONE, content.bottomSheetContainer.getVisibility());
    }

    @Test
    public void backClosesTheSheetDrawerAndSearchFirstThenStepsBackToTheStartTab() {
        Activity activity = AppLauncher.launch().get();
        FragmentMain home = home(activity);
        ContentFragmentMainBinding content = content(activity);

        // Back closes things in a fixed order: the sheet first, then the open drawer, then search,
        // and finally a non-start tab steps back to the start tab.
        content.btnOpenGallery.performClick();
        back(activity);
        assertEquals(View.GONE, content.bottomSheetContainer.getVisibility());

        // Opens the drawer without animation, so one idle is enough for it to count as open.
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        idle();
        assertTrue(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        back(activity);
        // the frames a device draws move the drawer's slide on
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Forty frames of 16 ms give about 640 ms of virtual time in which computeScroll
            // settles the closing drawer.
            home.binding.drawerLayout.computeScroll();
        }
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));

        content.toolbarMain.getMenu().performIdentifierAction(R.id.BtnSearch, 0);
        back(activity);
        assertFalse(content.searchView.isSearchOpen());

        // From tab 3, back returns to the start tab, which is 0 here because no server result is
        // stored, and it neither shows an exit dialog nor finishes.
        content.viewPager.setCurrentItem(3);
        back(activity);
        assertEquals("no server result yet: the Offline tab", 0, content.viewPager.getCurrentItem());
        assertNull(home.exitDialog);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backOnTheStartTabAsksForARatingWhereLaterStaysAndExitLeaves() {
        Activity activity = AppLauncher.launch().get();
        FragmentMain home = home(activity);

        // On the start tab with no rating stored, back shows exitDialog; Later dismisses it and
        // stays, while Exit dismisses it and finishes.
        back(activity);
        AlertDialog dialog = home.exitDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.later).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        back(activity);
        dialog = home.exitDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    /** Taps the rating bar of the exit dialog at the given share of its width; the rating acts a second later. */
    private static void rate(Activity activity, float share) {
        // Back on the start tab opens the exit dialog whose rating bar is tapped.
        back(activity);
        CustomRatingView stars = home(activity).exitDialog.findViewById(R.id.customRatingBar);
        // Lays the bar out 500 by 100 so a touch's x depends only on share. For example, 0.99
        // gives x 495 at the right end, and 0.45 gives x 225, which the next test expects to be
        // four or more stars and fewer than four respectively.
        stars.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        stars.layout(0, 0, 500, 100);
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point and time make a tap at mid-height, y 50.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500 * share, 50, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 500 * share, 50, 0));
        // Advancing 1100 ms passes the one-second delay before the rating acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void fourStarsOrMoreOpenTheStoreAndFewerAFeedbackMail() {
        Activity activity = AppLauncher.launch().get();
        // A high rating is expected to open the store page, store isAlreadyRated and finish the
        // activity.
        rate(activity, 0.99f);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(AppPreferences.getInstance(app()).getBoolean("isAlreadyRated"));
        assertTrue(activity.isFinishing());

        // Resets the flag so that the next launch shows the rating dialog again.
        AppPreferences.getInstance(app()).putBoolean("isAlreadyRated", false);
        activity = AppLauncher.launch().get();
        // A low rating is expected to send a SENDTO mailto: intent to the feedback address, with
        // the app name plus Feedback as the subject, and then finish.
        rate(activity, 0.45f);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{activity.getString(R.string.app_feedback_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.app_name) + " Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateUsInTheMenuOpensTheStoreThenBackTwiceLeaves() {
        Activity activity = AppLauncher.launch().get();
        ContentFragmentMainBinding content = content(activity);

        // Rate Us from the toolbar opens the store page; after the menu is rebuilt the item is
        // hidden because the rating is stored.
        content.toolbarMain.getMenu().performIdentifierAction(R.id.BtnRateUs, 0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        activity.invalidateOptionsMenu();
        idle();
        assertFalse(content.toolbarMain.getMenu().findItem(R.id.BtnRateUs).isVisible());

        // rated: no more rating dialog, back twice leaves
        back(activity);
        // Once the rating is stored, the first back shows the tap_again_to_exit toast with no
        // dialog, and only a second back finishes.
        assertNull(home(activity).exitDialog);
        assertEquals(activity.getString(R.string.tap_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFinishActivityBroadcastSwitchesToTheMineTab() {
        Activity activity = AppLauncher.launch().get();

        // Sends finish_activity as an app broadcast; after the looper runs, home is expected on
        // the Mine tab, index 4.
        activity.sendBroadcast(new Intent("finish_activity"));
        idle();

        assertEquals(4, content(activity).viewPager.getCurrentItem());
    }
}
