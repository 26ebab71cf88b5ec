/*
 * Starts the gallery picker with the extras FragmentMain uses for one image and no videos, with a
 * provider under the "media" authority standing in for the image store. One test inserts a row
 * pointing at a written PNG, waits for the grid to show it, taps it and expects CropActivity with
 * that path. The other taps the text-sticker button and expects MinoVanActivity with a 512x512
 * image file.
 */
package com.zaltevio.stickersforwhatsapp.gallery.view;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;
import com.zaltevio.stickersforwhatsapp.minovan.MakerTestSupport;
import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import ralnodor.zaltevio.stickersforwhatsapp.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerActivityTest {

    /** The device's image store as the picker queries it: the rows the test put there. */
    public static class TestMediaProvider extends ContentProvider {
        /**
         * Static, so the row inserted through the resolver and the picker's later query see the
         * same cursor whichever provider instance each call reaches; its four columns fix the cell
         * order used by insert.
         */
        static final MatrixCursor rows = new MatrixCursor(new String[]{
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.TITLE});

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores uri, projection, selection and sort order and hands back the same cursor object
         * with every inserted row.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return rows; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Cells follow the cursor's column order; a key missing from values gives a null cell,
            // and DATE_ADDED and TITLE are stored as strings.
            rows.addRow(new Object[]{values.getAsInteger(MediaStore.Images.Media._ID), values.getAsString(MediaStore.Images.Media.DATA),
                    values.getAsString(MediaStore.Images.ImageColumns.DATE_ADDED), values.getAsString(MediaStore.Images.ImageColumns.TITLE)});
            // Returns the uri it was given, not a uri for the new row.
            return uri;
        }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void tearDown() {
        AppLauncher.stopKoin();
    }

    private PickerActivity startPicker() {
        // As FragmentMain starts the picker for a regular sticker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickerActivity.class)
                .putExtra("IMAGES_LIMIT", 1).putExtra("VIDEOS_LIMIT", 0).putExtra("isFrom", "FragmentMain")
                .putExtra("packID", 0L).putExtra("index", 0L).putExtra("currentSelection", 0);
        // setup() runs the activity through create, start and resume, so the grid exists when this
        // returns.
        return Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
    }

    @Test
    public void pickingAnImageOpensItInTheCropScreen() throws Exception {
        // A 200x100 white PNG with a 40-pixel red square at (50, 20), placed under a DCIM folder
        // in the cache directory.
        File image = MakerTestSupport.writeImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM"),
                "photo.png", 200, 100, 50, 20, 40);
        // Registered under "media", the authority of MediaStore's uris, so both the insert below
        // and the picker's query reach this provider.
        Robolectric.setupContentProvider(TestMediaProvider.class, "media");
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media._ID, 7);
        row.put(MediaStore.Images.Media.DATA, image.getPath());
        row.put(MediaStore.Images.ImageColumns.DATE_ADDED, "1700000000");
        row.put(MediaStore.Images.ImageColumns.TITLE, "photo");
        // The provider ignores the uri; only its authority routes the call here.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);

        PickerActivity picker = startPicker();
        RecyclerView grid = picker.findViewById(R.id.photoRecycler);
        // The adapter may be set or filled after setup returns, so the main looper is run until it
        // holds exactly the one inserted row.
        MakerTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no child views until it is measured and laid out; 480x800 gives
        // room for the first cell.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.getChildAt(0).findViewById(R.id.image).performClick();

        // getNextStartedActivity removes the intent it returns, so each test reads the started
        // activity once.
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), next.getComponent().getClassName());
        // The path handed on is the DATA value inserted above.
        assertEquals(image.getPath(), next.getStringExtra("stickerPath"));
        assertEquals("FragmentMain", next.getStringExtra("isFrom"));
    }

    @Test
    public void aTextStickerStartsFromABlank512Image() throws Exception {
        // The provider is registered with no rows, so the picker's query gets an empty cursor.
        Robolectric.setupContentProvider(TestMediaProvider.class, "media");
        PickerActivity picker = startPicker();
        picker.findViewById(R.id.viewPagerButton).performClick();

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(MinoVanActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("TextEditor", false));
        // With inJustDecodeBounds set, decoding returns no bitmap but fills outWidth and outHeight
        // from the file's header.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        byte[] bytes = java.nio.file.Files.readAllBytes(new File(next.getStringExtra("stickerPath")).toPath());
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        assertEquals(512, bounds.outWidth);
        assertEquals(512, bounds.outHeight);
    }
}
