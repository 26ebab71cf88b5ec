/*
 * Runs the video sticker editor QuanoTiaActivity under Robolectric on synthetic clips. It covers
 * adding and clearing text and emoji stickers, handing off to the frame crop, the player across
 * pause and resume, and saving. editor() builds a controller with the extras the trimmer passes,
 * and start() runs it up to resumed. save() presses Done, waits for GifMakeService to be started
 * and then runs that service itself. Once the GIF is made, the editor starts the screen that
 * receives the sticker, and the tests check that intent. waitFor polls by idling the main looper
 * so that work posted back from other threads gets delivered.
 */
package com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.TestVideos;
import com.zaltevio.stickersforwhatsapp.services.GifMakeService;
import com.zaltevio.stickersforwhatsapp.videoeditor.videoframecrop.VideoCropActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.editor.TextEditorDialog;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/** The video sticker editor, opened the way the trimmer opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuanoTiaActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        AppLauncher.stopKoin();
    }

    private static QuanoTiaActivity start(File clip) {
        // Defaults to coming from FragmentMain with pack id 0.
        return start(clip, "FragmentMain", 0L);
    }

    private static QuanoTiaActivity start(File clip, String isFrom, long packId) {
        return editor(clip, isFrom, packId).setup().get();
    }

    private static ActivityController<QuanoTiaActivity> editor(File clip, String isFrom, long packId) {
        // An empty stickerPath and index 0 along with the clip path, the source screen and the
        // pack id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuanoTiaActivity.class)
                .putExtra("DATA", clip.getPath()).putExtra("stickerPath", "").putExtra("isFrom", isFrom)
                .putExtra("index", 0L).putExtra("packID", packId);
        // Built but not started, so callers can choose setup() or single lifecycle steps.
        return Robolectric.buildActivity(QuanoTiaActivity.class, intent);
    }

    /** Done, then the GIF service the editor starts; returns the screen the sticker is handed to. */
    private static Intent save(QuanoTiaActivity editor) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what the media retriever reports for the overlaid video the GIF is made from
        TestVideos.register(new File(app.getCacheDir(), "overlayVideo.mp4").getPath(), 1000, 160, 120);
        // Pressing Done sets off the GIF making that the rest of this helper drives.
        editor.findViewById(R.id.imgDone).performClick();
        // peekNextStartedService leaves the intent queued, so the next line takes that same
        // intent.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent gif = shadowOf(app).getNextStartedService();
        assertEquals(GifMakeService.class.getName(), gif.getComponent().getClassName());
        // Robolectric records a started service without running it, so the test creates it and
        // delivers one start command with startId 1.
        Robolectric.buildService(GifMakeService.class, gif).create().startCommand(0, 1);
        // Waits until the editor has started the screen the finished sticker goes to.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        return shadowOf(editor).getNextStartedActivity();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds, idling the main looper each round so that
        // posted callbacks run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked again after the loop, so a timeout fails the test.
        assertTrue(condition.getAsBoolean());
    }

    private static File clip() {
        // A one-second 160x120 clip in the cache's trimVideosTemp folder.
        return TestVideos.make(new File(RuntimeEnvironment.getApplication().getCacheDir(), "trimVideosTemp"), 1, 160, 120);
    }

    @Test
    public void addsTextAndEmojiStickersAndResetClearsThem() throws Exception {
        QuanoTiaActivity editor = start(clip());

        editor.findViewById(R.id.imgText).performClick();
        // The dialog arrives through a fragment transaction, so the test waits until it can be
        // found by tag.
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("TextEditorDialogFragment") != null);
        TextEditorDialog dialog = (TextEditorDialog) editor.getSupportFragmentManager().findFragmentByTag("TextEditorDialogFragment");
        EditText text = dialog.editText;
        text.setText("Hi there");
        dialog.requireView().findViewById(R.id.add_text_done_tv).performClick();
        // The text becomes the first sticker once the dialog's done button is pressed.
        waitFor(() -> editor.stickerView.getStickerCount() == 1);

        editor.findViewById(R.id.imgSticker).performClick();
        ViewPager pager = editor.findViewById(R.id.stickerViewPager);
        // The pager's first page is a RecyclerView of emoji.
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        // A spec of 0 is UNSPECIFIED with size 0. The layout at 600x300 is what creates the page's
        // children.
        page.measure(0, 0);
        page.layout(0, 0, 600, 300);
        // Tapping the first emoji adds the second sticker.
        page.getChildAt(0).performClick();
        assertEquals(2, editor.stickerView.getStickerCount());

        editor.findViewById(R.id.btn_reset).performClick();
        // Reset removes text and emoji alike.
        assertEquals(0, editor.stickerView.getStickerCount());
    }

    @Test
    public void cropFrameOpensTheCropScreenAndTheCroppedFileIsEditedFromThenOn() throws Exception {
        File clip = clip();
        QuanoTiaActivity editor = start(clip);

        editor.findViewById(R.id.btnCropFrame).performClick();
        // The crop screen gets the file currently being edited as input, and an output path chosen
        // by the editor.
        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals(VideoCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(clip.getPath(), crop.getStringExtra("VIDEO_CROP_INPUT_PATH"));
        String cropped = crop.getStringExtra("VIDEO_CROP_OUTPUT_PATH");
        // Delivers RESULT_OK with no data back to the editor, as if the crop had succeeded.
        shadowOf(editor).receiveResult(crop, android.app.Activity.RESULT_OK, null);

        // From now on the editor works on the cropped file.
        assertEquals(cropped, editor.getInputPath());

        // a second crop reads that file, so it writes to another
        editor.findViewById(R.id.btnCropFrame).performClick();
        Intent again = shadowOf(editor).getNextStartedActivity();
        assertEquals(cropped, again.getStringExtra("VIDEO_CROP_INPUT_PATH"));
        // Input and output differ, so the crop never writes over the file it reads.
        assertNotEquals(cropped, again.getStringExtra("VIDEO_CROP_OUTPUT_PATH"));
    }

    @Test
    public void eachResumeReleasesThePlayerTheLastOneBuilt() {
        ActivityController<QuanoTiaActivity> controller = editor(clip(), "FragmentMain", 0L).setup();
        PlayerView view = controller.get().findViewById(R.id.player_view);
        Player first = view.getPlayer();
        // After setup the first player has loaded the clip.
        assertEquals(Player.STATE_READY, first.getPlaybackState());

        // One pause and resume builds a new player.
        controller.pause().resume();

        assertNotSame(first, view.getPlayer());
        // The old player is idle, released by the editor rather than left playing.
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());
    }

    @Test
    public void aVideoThatCannotBeReadBuildsNoPlayerAndTheEditorStillPauses() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.mp4");
        // Three bytes that are not a video.
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        ActivityController<QuanoTiaActivity> controller = editor(broken, "FragmentMain", 0L).setup();

        // Pausing must not fail when there is no player.
        controller.pause();

        assertNull(((PlayerView) controller.get().findViewById(R.id.player_view)).getPlayer());
    }

    @Test
    public void aClosedEditorNoLongerTakesTheGifOfTheNextOne() throws Exception {
        ActivityController<QuanoTiaActivity> closed = editor(clip(), "FragmentMain", 0L).setup();
        // The first editor runs through to destroyed before the second one saves.
        closed.pause().stop().destroy();

        save(start(clip()));

        // The destroyed editor collected nothing, so the second editor's GIF did not reach it.
        assertTrue(closed.get().getGeneratedStickers().isEmpty());
    }

    /** The overlaid video exists and the sticker, a 512x512 animated WebP, goes on to making a new pack. */
    private static void assertSavedToANewPack(QuanoTiaActivity editor) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = save(editor);

        // The overlaid video was written and is not empty.
        assertTrue(new File(app.getCacheDir(), "overlayVideo.mp4").length() > 0);
        // no pack exists yet, so the sticker goes on to making a new one
        assertEquals("com.zaltevio.stickersforwhatsapp.minovan.views.CreateNewPackActivity", next.getComponent().getClassName());
        // The sticker is marked as animated.
        assertTrue(next.getBooleanExtra("isAnimated", false));
        // Bytes 8 to 11 of a RIFF file name the format, and bytes 12 to 15 name the first chunk.
        // VP8X is the extended header that animation needs.
        byte[] webp = Files.readAllBytes(new File(next.getStringExtra("stickerPath")).toPath());
        assertEquals("WEBP", new String(webp, 8, 4));
        assertEquals("VP8X", new String(webp, 12, 4));
        // canvas size is stored minus one, 24 bits little-endian
        assertEquals(512, 1 + (webp[24] & 0xff | (webp[25] & 0xff) << 8 | (webp[26] & 0xff) << 16));
        // Height uses the same encoding at bytes 27 to 29.
        assertEquals(512, 1 + (webp[27] & 0xff | (webp[28] & 0xff) << 8 | (webp[29] & 0xff) << 16));
        // ISO-8859-1 maps each byte to one character, so any animation frame chunk shows up in the
        // string.
        assertTrue(new String(webp, "ISO-8859-1").contains("ANMF"));
    }

    @Test
    public void savingMakesA512AnimatedWebpAndOpensANewPack() throws Exception {
        // Uses the default 160x120 clip from FragmentMain.
        assertSavedToANewPack(start(clip()));
    }

    /**
     * On a 720-pixel-wide screen a 16:9 video is overlaid at an odd height (720x405). A test of its
     * own: an editor's GIF receiver stays registered while it lives, so a second editor in the same
     * test would write the same sticker file twice at once.
     */
    @Test
    @Config(qualifiers = "w720dp-h1280dp")
    public void savingA16By9VideoOverlaidAtAnOddHeightMakesA512AnimatedWebp() throws Exception {
        // 320x180 is 16:9.
        File wide = TestVideos.make(new File(RuntimeEnvironment.getApplication().getCacheDir(), "trimVideosTemp"), 1, 320, 180);
        assertSavedToANewPack(start(wide));
    }

    @Test
    public void savingRoutesToThePackBeingEditedOrThePackItCameFrom() throws Exception {
        // Editing pack 4 sends the sticker back to the pack editor.
        Intent edited = save(start(clip(), "EditStickerPackActivity", 4L));
        assertEquals("com.zaltevio.stickersforwhatsapp.minovan.views.EditStickerPackActivity", edited.getComponent().getClassName());
        // The pack editor is told the sticker comes from PreviewVideoActivity, not from this
        // editor's own class.
        assertEquals("PreviewVideoActivity", edited.getStringExtra("isFrom"));
        assertEquals(4L, edited.getLongExtra("packID", 0));

        // Coming from pack 5 sends the sticker to that pack's screen.
        Intent pack = save(start(clip(), "MyStickerPackActivity", 5L));
        assertEquals("com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity", pack.getComponent().getClassName());
        File copied = new File(pack.getStringExtra("stickerPath"));
        // The sticker is copied into the pack's folder under the app's files directory as 1.webp.
        assertEquals(new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "UserCreatedPacks"), "Animated-Pack-5/1.webp"), copied);
        assertTrue(copied.length() > 0);
    }
}
