/*
 * Drives the sticker editor, MinoVanActivity, under Robolectric to check two things: that a
 * broadcast with the exact action finish_activity closes it, and how its save button works with
 * the interstitial held in the static slot CropActivity.interstitialAd. Each test starts the
 * editor on a freshly written image, and the ad tests start it in text mode. Those tests put an ad
 * in the slot through the app's own InterstitialAdLoadCallback, click save, and then act out the
 * ad's outcome by calling the recorded FullScreenContentCallback by hand. tearDown empties the
 * slot so that no ad carries over into the next test.
 */
package com.zaltevio.stickersforwhatsapp.minovan.sticker.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;
import com.zaltevio.stickersforwhatsapp.minovan.MakerTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import minovan.ui.InterstitialAdLoadCallback;
import ralnodor.zaltevio.stickersforwhatsapp.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "finish_activity" broadcast closes the sticker editor; its interstitial's failure and success paths. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MinoVanFinishAndAdTest {

    /**
     * Held as a class-name string and compared with the component of the activity the save starts.
     * Every save in these tests is expected to reach this screen.
     */
    private static final String NEW_PACK = "com.zaltevio.stickersforwhatsapp.minovan.views.CreateNewPackActivity";

    /** An ad the test makes: it records the callback the app sets and where it was shown. */
    static final class FakeInterstitial extends InterstitialAd {
        FullScreenContentCallback callback;
        Activity shownOn;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }
    }

    @After
    public void tearDown() {
        // The slot is static, so it outlives each activity and each test within one process. Left
        // set, a fake ad would be shown by the next test's save.
        CropActivity.interstitialAd = null;
        AppLauncher.stopKoin();
    }

    /**
     * Writes the image under files/UserCreatedPacks and passes the same path as both stickerPath
     * and stickerPathCopy. The flag goes in as TextEditor, and the tests start in text mode
     * whenever the interstitial is involved. setup() takes the activity through create, start and
     * resume, and visible() attaches its window.
     */
    private MinoVanActivity start(boolean text) throws Exception {
        File image = MakerTestSupport.writeImage(new File(RuntimeEnvironment.getApplication().getFilesDir(), "UserCreatedPacks"),
                "TrayIcon_.webp", 512, 512, 0, 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinoVanActivity.class)
                .putExtra("stickerPath", image.getPath()).putExtra("stickerPathCopy", image.getPath())
                .putExtra("TextEditor", text).putExtra("isFrom", "FragmentMain").putExtra("packID", 0L).putExtra("index", 0L);
        return Robolectric.buildActivity(MinoVanActivity.class, intent).setup().visible().get();
    }

    private static void idle() {
        // Moves the main looper's clock 200 ms ahead and runs whatever falls due in that time,
        // such as broadcast delivery and posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void addSticker(MinoVanActivity activity) {
        // An opaque red 200 by 100 bitmap. Each save test adds one such sticker to the canvas
        // before it clicks save.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFF0000);
        activity.stickerView.addSticker(new stickers.BitmapSticker(new BitmapDrawable(activity.getResources(), bitmap)));
    }

    @Test
    public void theFinishBroadcastClosesTheEditor() throws Exception {
        MinoVanActivity activity = start(false);
        // The precondition shows that the editor is open before the broadcast is sent.
        assertFalse(activity.isFinishing());
        // Sent as EditStickerPackActivity.onBackPressed sends it: a plain context broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("finish_activity"));
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherBroadcastLeavesTheEditorOpen() throws Exception {
        MinoVanActivity activity = start(false);
        // Only the exact action closes the editor. A longer action that begins with the same text
        // is ignored.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("finish_activity_detail"));
        idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedAdLoadLeavesNoAdAndSaveGoesStraightOn() throws Exception {
        // Text mode requests the interstitial; the stand-in answers with a no-fill failure.
        MinoVanActivity activity = start(true);
        idle();
        // Text mode has asked for an ad, and after the looper has run no ad has been stored.
        assertNull(CropActivity.interstitialAd);
        // The app's own callback, given the stand-in's no-fill error, only logs and stores nothing.
        new InterstitialAdLoadCallback().onAdFailedToLoad(new com.google.android.gms.ads.LoadAdError(3, "No fill", "test"));
        assertNull(CropActivity.interstitialAd);
        addSticker(activity);
        activity.findViewById(R.id.btn_save).performClick();
        // The test waits for the next screen to be recorded instead of expecting it to be there
        // when the click returns.
        MakerTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(NEW_PACK, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Once the save has gone on, the button stays disabled.
        assertFalse(activity.findViewById(R.id.btn_save).isEnabled());
    }

    @Test
    public void aLoadedAdIsShownOnSaveAndItsDismissalContinuesTheSave() throws Exception {
        MinoVanActivity activity = start(true);
        idle();
        FakeInterstitial ad = new FakeInterstitial();
        // The app's own load callback stores a loaded ad in the shared slot.
        new InterstitialAdLoadCallback().onAdLoaded(ad);
        // The load callback writes into the static slot that the editor reads on save.
        assertSame(ad, CropActivity.interstitialAd);

        addSticker(activity);
        activity.findViewById(R.id.btn_save).performClick();
        // The show happens within the click itself and is aimed at the editor.
        assertSame(activity, ad.shownOn);
        // The editor sets the content callback no later than the show. Without it, closing the ad
        // could not resume the save.
        assertNotNull(ad.callback);
        idle();
        // While the ad is up, nothing is saved and no next screen opens.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // While the ad is up, the button stays enabled, which is unlike the state after the save
        // has gone on.
        assertTrue(activity.findViewById(R.id.btn_save).isEnabled());

        // Acts as if the user closed the ad.
        ad.callback.onAdDismissedFullScreenContent();
        // Dismissal clears the shared slot, so the same ad object is not offered to a later save.
        assertNull(CropActivity.interstitialAd);
        MakerTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(NEW_PACK, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAdThatFailsToShowStillContinuesTheSave() throws Exception {
        MinoVanActivity activity = start(true);
        idle();
        FakeInterstitial ad = new FakeInterstitial();
        new InterstitialAdLoadCallback().onAdLoaded(ad);
        addSticker(activity);
        activity.findViewById(R.id.btn_save).performClick();
        // A show failure takes the same way forward as a dismissal, and the save still reaches the
        // create-pack screen.
        ad.callback.onAdFailedToShowFullScreenContent(new com.google.android.gms.ads.AdError(0, "internal", "test"));
        MakerTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(NEW_PACK, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
