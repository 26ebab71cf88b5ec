/*
 * Drives the sticker editor on a blank 512x512 image. It adds a TextSticker through the text
 * dialog with a chosen colour, adds an emoji and clears it with reset, and checks where saving
 * leads. Each save writes a WEBP file and starts the next screen according to isFrom and packID:
 * FragmentMain leads to CreateNewPackActivity with a file in the cache, EditStickerPackActivity
 * keeps the pack id, and MyStickerPackActivity numbers files inside Static-Pack-<id>. A noise
 * image checks that a saved sticker stays under 100,000 bytes.
 */
package com.zaltevio.stickersforwhatsapp.minovan.sticker.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.minovan.MakerTestSupport;
import com.zaltevio.stickersforwhatsapp.minovan.sticker.StickerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import app.editor.TextEditorDialog;
import imaging.BitmapResizer;
import ralnodor.zaltevio.stickersforwhatsapp.R;
import stickers.TextSticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MinoVanActivityTest {

    @After
    public void tearDown() {
        AppLauncher.stopKoin();
    }

    /**
     * Both stickerPath and stickerPathCopy point at the same file; TextEditor chooses whether the
     * text dialog opens on start, and index is always 0.
     */
    private MinoVanActivity start(File image, boolean text, String isFrom, long packId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinoVanActivity.class)
                .putExtra("stickerPath", image.getPath()).putExtra("stickerPathCopy", image.getPath())
                .putExtra("TextEditor", text).putExtra("isFrom", isFrom).putExtra("packID", packId).putExtra("index", 0L);
        // visible() attaches the window so buttons can be clicked and views drawn.
        return Robolectric.buildActivity(MinoVanActivity.class, intent).setup().visible().get();
    }

    /**
     * A side of 0 leaves the square empty, so this is an all-white 512x512 PNG at the path
     * CropActivity hands on, TrayIcon_.webp, even though its bytes are PNG.
     */
    private File blank() throws Exception {
        return MakerTestSupport.writeImage(new File(RuntimeEnvironment.getApplication().getFilesDir(), "UserCreatedPacks"),
                "TrayIcon_.webp", 512, 512, 0, 0, 0);
    }

    private TextEditorDialog dialog(MinoVanActivity activity) {
        // The dialog fragment is added after start returns, so the main looper runs until its tag
        // can be found.
        MakerTestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TextEditorDialogFragment") != null);
        return (TextEditorDialog) activity.getSupportFragmentManager().findFragmentByTag("TextEditorDialogFragment");
    }

    @Test
    public void addTextWithColourAndFontThenSaveAsAWebpForANewPack() throws Exception {
        MinoVanActivity activity = start(blank(), true, "FragmentMain", 0L);
        TextEditorDialog dialog = dialog(activity);
        View root = dialog.requireView();
        RecyclerView colours = root.findViewById(R.id.add_text_color_picker_recycler_view);
        RecyclerView fonts = root.findViewById(R.id.reyFonts);
        // measure(0, 0) is an unspecified size in both directions; the layout that follows gives
        // each list room to create its first children.
        colours.measure(0, 0);
        colours.layout(0, 0, 1000, 100);
        fonts.measure(0, 0);
        fonts.layout(0, 0, 1000, 100);
        // The third colour cell, which the test expects to give blue_color_picker; the second font
        // is picked but not checked.
        colours.getChildAt(2).performClick();
        fonts.getChildAt(1).performClick();
        EditText editText = dialog.editText;
        // The length filter keeps 70 characters; the space filter drops a leading space.
        editText.setText(" " + "a".repeat(80));
        assertEquals(70, editText.getText().length());
        editText.setText("Hi there");
        root.findViewById(R.id.add_text_done_tv).performClick();
        // The sticker reaches the canvas after the dialog closes, so the looper runs until the
        // count is 1.
        MakerTestSupport.waitFor(() -> activity.stickerView.getStickerCount() == 1);
        TextSticker sticker = (TextSticker) activity.stickerView.stickers.get(0);
        assertEquals("Hi there", sticker.getText());
        assertEquals(activity.getColor(R.color.blue_color_picker), sticker.getTextColor());

        activity.findViewById(R.id.btn_save).performClick();
        // A FragmentMain save lands in the cache directory's UserCreatedPacks folder as
        // sticker.webp.
        File saved = new File(new File(activity.getCacheDir(), "UserCreatedPacks"), "sticker.webp");
        MakerTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // No pack exists yet, so the sticker goes on to making a new pack.
        assertEquals("com.zaltevio.stickersforwhatsapp.minovan.views.CreateNewPackActivity", next.getComponent().getClassName());
        assertEquals(saved.getPath(), next.getStringExtra("stickerPath"));
        byte[] bytes = Files.readAllBytes(saved.toPath());
        assertTrue(bytes.length < 100_000);
        // A WebP file is a RIFF container, so bytes 8 to 11 spell WEBP.
        assertEquals("WEBP", new String(bytes, 8, 4));
    }

    @Test
    public void emojiIsAddedAndResetClearsTheCanvas() throws Exception {
        MinoVanActivity activity = start(blank(), false, "FragmentMain", 0L);
        activity.findViewById(R.id.btnEmoji).performClick();
        ViewPager pager = activity.findViewById(R.id.stickerViewPager);
        // The pager's first child is the first page of emoji, a RecyclerView that needs a layout
        // before it has children to click.
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        page.measure(0, 0);
        page.layout(0, 0, 600, 300);
        page.getChildAt(0).performClick();
        StickerView canvas = activity.stickerView;
        // The emoji is added straight away, so no wait is needed before counting.
        assertEquals(1, canvas.getStickerCount());
        activity.findViewById(R.id.btnReset).performClick();
        assertEquals(0, canvas.getStickerCount());
    }

    /**
     * Each call starts a fresh editor on the blank image, puts the decoded image on it as a
     * BitmapSticker, saves, and returns the intent of the screen started next.
     */
    private Intent saveImageSticker(File image, String isFrom, long packId) throws Exception {
        MinoVanActivity activity = start(blank(), true, isFrom, packId);
        activity.stickerView.addSticker(new stickers.BitmapSticker(new android.graphics.drawable.BitmapDrawable(
                activity.getResources(), android.graphics.BitmapFactory.decodeByteArray(Files.readAllBytes(image.toPath()), 0, (int) image.length()))));
        activity.findViewById(R.id.btn_save).performClick();
        MakerTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void savingRoutesToThePackBeingEditedOrThePackItCameFrom() throws Exception {
        File image = MakerTestSupport.writeImage(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png", 300, 200, 10, 10, 100);
        // Editing an existing pack returns to its edit screen with the same pack id, 4.
        Intent edit = saveImageSticker(image, "EditStickerPackActivity", 4L);
        assertEquals("com.zaltevio.stickersforwhatsapp.minovan.views.EditStickerPackActivity", edit.getComponent().getClassName());
        assertEquals(4L, edit.getLongExtra("packID", 0));

        Intent pack = saveImageSticker(image, "MyStickerPackActivity", 5L);
        assertEquals("com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity", pack.getComponent().getClassName());
        // The first save into pack 5 is numbered 1 inside that pack's Static-Pack-5 folder under
        // filesDir.
        File first = new File(RuntimeEnvironment.getApplication().getFilesDir(), "UserCreatedPacks/Static-Pack-5/1.webp");
        assertEquals(first.getPath(), pack.getStringExtra("stickerPath"));
        // The next sticker of the same pack takes the next free number.
        Intent second = saveImageSticker(image, "MyStickerPackActivity", 5L);
        assertTrue(second.getStringExtra("stickerPath").endsWith("Static-Pack-5/2.webp"));
    }

    @Test
    public void aLargeStickerIsReEncodedAtLowerQualityUntilUnder100Kb() throws Exception {
        Bitmap noise = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        // A fixed seed keeps the noise, and so the encoded sizes, the same on every run.
        Random random = new Random(1);
        for (int y = 0; y < 512; y++) {
            for (int x = 0; x < 512; x++) {
                // nextInt(0xFFFFFF) gives 0 to 0xFFFFFE for the colour bits; the OR makes every
                // pixel fully opaque.
                noise.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        ByteArrayOutputStream firstTry = new ByteArrayOutputStream();
        BitmapResizer.resize(noise).compress(Bitmap.CompressFormat.WEBP, 70, firstTry);
        // This checks that quality 70 alone gives at least 100,000 bytes, so the editor's save has
        // to go lower in quality to pass the check at the end.
        assertTrue("quality 70 alone is over the limit", firstTry.size() >= 100_000);

        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "noise.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The noise is both the background file and, on the next line, a sticker on top of it.
        MinoVanActivity activity = start(image, true, "MyStickerPackActivity", 9L);
        activity.stickerView.addSticker(new stickers.BitmapSticker(new android.graphics.drawable.BitmapDrawable(activity.getResources(), noise)));
        activity.findViewById(R.id.btn_save).performClick();
        MakerTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        File saved = new File(shadowOf(activity).getNextStartedActivity().getStringExtra("stickerPath"));
        // The saved file's size is read from the path handed to the next screen.
        assertTrue(saved.length() < 100_000);
    }
}
