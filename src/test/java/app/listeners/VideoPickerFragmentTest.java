/*
 * Drives the picker under Robolectric against a fake video store to check where a picked clip goes
 * when the picker is opened for an animated sticker. Each test registers TestVideoProvider under
 * the "media" authority, lists synthetic clips in it, starts PickerActivity with the extras for an
 * animated sticker, waits for the grid to fill and taps a cell. The next started intent shows the
 * outcome: ActVideoTrimmer with a trim mode and limit, or no intent and a toast. The provider's
 * cursor is a static table shared by the provider and the tests, so the provider must be set up
 * before any row is added.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.TestVideos;
import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity;
import com.zaltevio.stickersforwhatsapp.videoeditor.ui.ActVideoTrimmer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/** Picking a video in the picker FragmentMain opens for an animated sticker (currentSelection 1). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPickerFragmentTest {

    /** The device's video store as the picker queries it: the rows the test put there. */
    public static class TestVideoProvider extends ContentProvider {
        /**
         * Static, so rows inserted through the resolver are the rows later queries return.
         * onCreate replaces it, so rows from an earlier test are gone once the provider is set up
         * again.
         */
        static MatrixCursor rows;

        @Override public boolean onCreate() {
            // The same five columns, in the same order, that insert fills in each row it adds.
            rows = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.TITLE});
            return true;
        }
        /**
         * Ignores the uri, projection, selection and sort order, so every query gets the whole
         * table as this one cursor object.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return rows; }
        @Override public String getType(Uri uri) { return "video/mp4"; }
        @Override public Uri insert(Uri uri, ContentValues v) {
            // Values go in column order. DURATION and DATE_ADDED are read back as strings, just as
            // list puts them.
            rows.addRow(new Object[]{v.getAsInteger(MediaStore.Video.Media._ID), v.getAsString(MediaStore.Video.Media.DATA),
                    v.getAsString(MediaStore.Video.Media.DURATION), v.getAsString(MediaStore.Video.Media.DATE_ADDED),
                    v.getAsString(MediaStore.Video.Media.TITLE)});
            // Hands back the collection uri it was given rather than a uri for the new row.
            return uri;
        }
        /**
         * Delete and update change nothing and report zero rows affected.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        AppLauncher.stopKoin();
    }

    /** A video of that length on the device, listed by the media store. */
    private static File addVideo(int id, double seconds) {
        // Writes a 160x120 clip of the given length into the cache's DCIM folder, then lists it
        // under the given id.
        File video = TestVideos.make(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM"), seconds, 160, 120);
        list(id, video, seconds);
        return video;
    }

    /** A media store row for that file. */
    private static void list(int id, File video, double seconds) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media._ID, id);
        row.put(MediaStore.Video.Media.DATA, video.getPath());
        // The store holds milliseconds, truncated toward zero: 15 seconds gives "15000" and 2.5
        // would give "2500".
        row.put(MediaStore.Video.Media.DURATION, String.valueOf((long) (seconds * 1000)));
        // A fixed timestamp, so every listed row has the same date.
        row.put(MediaStore.Video.Media.DATE_ADDED, "1700000000");
        row.put(MediaStore.Video.Media.TITLE, "clip" + id);
        // Reaches TestVideoProvider only because "media" is this uri's authority and the test
        // registered the provider under it.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** As FragmentMain starts the picker for an animated sticker. */
    private static PickerActivity startPicker() {
        // At most one image and no videos, coming from FragmentMain with currentSelection 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickerActivity.class)
                .putExtra("IMAGES_LIMIT", 1).putExtra("VIDEOS_LIMIT", 0).putExtra("isFrom", "FragmentMain")
                .putExtra("currentSelection", 1);
        // setup() takes the activity through create, start and resume to a visible screen.
        return Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
    }

    /** The picker's grid, once it lists the videos. */
    private static RecyclerView listedGrid(PickerActivity picker) throws InterruptedException {
        RecyclerView grid = picker.findViewById(R.id.photoRecycler);
        // Polls up to 200 times at 20 ms, about four seconds, until the adapter exists and holds
        // an item. Idling the main looper each round runs the callbacks posted by the loading
        // work. If time runs out, the grid comes back empty anyway.
        for (int i = 0; i < 200 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    /** Starts the picker as FragmentMain does and taps the only video listed. */
    private static PickerActivity pickTheVideo() throws InterruptedException {
        PickerActivity picker = startPicker();
        RecyclerView grid = listedGrid(picker);
        // The grid is measured and laid out by hand at 480x800 so that its cells exist as
        // children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        // Clicks the image view inside the first cell, not the cell itself.
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        return picker;
    }

    @Test
    public void aLongVideoGoesToTheTrimmerLimitedToTenSeconds() throws Exception {
        // Set up before addVideo so that the row lands in a fresh table.
        Robolectric.setupContentProvider(TestVideoProvider.class, "media");
        // Fifteen seconds, longer than the ten-second limit.
        File video = addVideo(3, 15);

        PickerActivity picker = pickTheVideo();

        // getNextStartedActivity takes the intent off the queue of started activities.
        Intent trimmer = shadowOf(picker).getNextStartedActivity();
        assertEquals(ActVideoTrimmer.class.getName(), trimmer.getComponent().getClassName());
        assertEquals(video.getPath(), trimmer.getStringExtra("trim_video_uri"));
        // A clip over ten seconds gets mode 4 and a limit of 10. A default of 0 means a missing
        // extra fails the test.
        assertEquals(4, trimmer.getIntExtra("trim_mode", 0));
        assertEquals(10L, trimmer.getLongExtra("trim_limit_seconds", 0));
        assertEquals("FragmentMain", trimmer.getStringExtra("isFrom"));
    }

    @Test
    public void aVideoOfTenSecondsOrLessIsTrimmedWhole() throws Exception {
        Robolectric.setupContentProvider(TestVideoProvider.class, "media");
        addVideo(4, 5);

        Intent trimmer = shadowOf(pickTheVideo()).getNextStartedActivity();

        assertEquals(1, trimmer.getIntExtra("trim_mode", 0));
        // The default of -1 means a result of 0 proves the limit extra was put as 0, not left out.
        assertEquals(0L, trimmer.getLongExtra("trim_limit_seconds", -1));
    }

    @Test
    public void aVideoUnderThreeSecondsIsRefused() throws Exception {
        Robolectric.setupContentProvider(TestVideoProvider.class, "media");
        // Two seconds, under the three-second minimum.
        addVideo(5, 2);

        PickerActivity picker = pickTheVideo();

        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(picker.getString(R.string.txt_video_short), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoVideosTheAlbumButtonOpensAnEmptyListAndDoneAsksForAVideoThenStaysUsable() {
        Robolectric.setupContentProvider(TestVideoProvider.class, "media");
        PickerActivity picker = startPicker();
        // With no rows there is nothing to wait for, so a single idle settles the screen.
        shadowOf(Looper.getMainLooper()).idle();

        picker.findViewById(R.id.albumButton).performClick();
        RecyclerView albums = picker.findViewById(R.id.albumRecycler);
        // No videos means no albums.
        assertEquals(0, albums.getAdapter().getItemCount());

        View done = picker.findViewById(R.id.doneButton);
        done.performClick();
        assertEquals(picker.getString(R.string.txt_select_at_least_one), ShadowToast.getTextOfLatestToast());
        // After the refusal, both Done and Back must still accept taps.
        assertTrue(done.isEnabled());
        assertTrue(picker.findViewById(R.id.backButton).isEnabled());
    }

    @Test
    public void aCellDimmedByAFailedThumbnailIsPickableAgainWhenItShowsAnotherVideo() throws Exception {
        Robolectric.setupContentProvider(TestVideoProvider.class, "media");
        File gone = new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM"), "gone.mp4");
        for (int id = 1; id <= 4; id++) {
            // Ids 1 to 4 point at a file that is never written, so their thumbnails fail.
            list(id, gone, 5);
        }
        File video = addVideo(5, 5);
        for (int id = 6; id <= 16; id++) {
            // Ids 5 to 16 all point at the one real clip: twelve good rows after four missing
            // ones.
            list(id, video, 5);
        }
        RecyclerView grid = listedGrid(startPicker());
        // one row of four cells on screen: the four missing files
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(96, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 96);
        // The first cell shows id 1, a missing file.
        View cell = grid.getChildAt(0).findViewById(R.id.image);
        // Waits up to 500 rounds of 20 ms for the failed thumbnail to disable the cell.
        for (int i = 0; i < 500 && cell.isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A failed cell is dimmed to 0.3.
        assertEquals(0.3f, cell.getAlpha(), 0.001f);

        // two rows on, the dimmed cells are reused for the real video
        grid.scrollBy(0, 96);
        // With 96-pixel rows, two scrolls bring the third row into view, ids 9 to 12. Its cells
        // are the recycled ones that showed the missing files.
        grid.scrollBy(0, 96);

        for (int i = 0; i < grid.getChildCount(); i++) {
            // Every visible cell must have been fully reset: opaque, enabled and showing its
            // checkbox.
            View image = grid.getChildAt(i).findViewById(R.id.image);
            assertEquals(1f, image.getAlpha(), 0.001f);
            assertTrue(image.isEnabled());
            assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.checkbox).getVisibility());
        }
    }
}
