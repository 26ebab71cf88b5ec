package com.zaltevio.stickersforwhatsapp.minovan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ralnodor.zaltevio.stickersforwhatsapp.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    @After
    public void tearDown() {
        AppLauncher.stopKoin();
    }

    private static File image() throws Exception {
        return MakerTestSupport.writeImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM"),
                "photo.png", 200, 100, 50, 20, 40);
    }

    /** Starts the crop screen as the picker does (MediaPickerFragment / PickerActivity.startCropActivity). */
    private static CropActivity start(File image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("stickerPath", image.getPath()).putExtra("isFrom", "FragmentMain")
                .putExtra("packID", 5L).putExtra("index", 2L);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().visible().get();
        MakerTestSupport.waitFor(() -> activity.getResultBitmap() != null && activity.getRotateView().isClickable());
        return activity;
    }

    private static void touch(CropActivity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity.cropImageView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Drags from the first point through the others and lifts after 150 ms (shorter is a tap). */
    private static void drag(CropActivity activity, float... xy) throws Exception {
        touch(activity, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            touch(activity, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        Thread.sleep(150);
        touch(activity, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    /** Next, waits for the editor to be started and checks the extras; returns the handed-on image. */
    private static Bitmap next(CropActivity activity, File image) {
        MakerTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MinoVanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(image.getPath(), next.getStringExtra("stickerPathCopy"));
        assertEquals("FragmentMain", next.getStringExtra("isFrom"));
        assertEquals(5L, next.getLongExtra("packID", 0));
        assertEquals(2L, next.getLongExtra("index", 0));
        String path = next.getStringExtra("stickerPath");
        assertEquals(new File(activity.getFilesDir(), "UserCreatedPacks/TrayIcon_.webp").getPath(), path);
        return BitmapFactory.decodeFile(path);
    }

    private static int alpha(Bitmap bitmap, int x, int y) {
        return Color.alpha(bitmap.getPixel(x, y));
    }

    @Test
    public void cropModesAndRotateChangeTheResultThenTheEditorOpens() throws Exception {
        File image = image();

        // Free (the default): the outline runs through the move points, so the box is 50x50 from
        // the down point and the corner the outline cuts off is cleared.
        CropActivity free = start(image);
        free.findViewById(R.id.btnFree).performClick();
        assertEquals(0, free.cropMode);
        drag(free, 10, 10, 60, 10, 60, 60, 10, 60);
        free.findViewById(R.id.btn_ok).performClick();
        Bitmap freeResult = next(free, image);
        assertEquals(50, freeResult.getWidth());
        assertEquals(50, freeResult.getHeight());
        assertEquals(0, alpha(freeResult, 3, 3));
        assertEquals(255, alpha(freeResult, 45, 45));

        // Circle: the drag is the diameter, so the box is the circle's square and its corners are cleared.
        CropActivity circle = start(image);
        circle.findViewById(R.id.btnCircle).performClick();
        assertEquals(1, circle.cropMode);
        drag(circle, 20, 10, 50, 40, 80, 70);
        circle.findViewById(R.id.btn_ok).performClick();
        Bitmap circleResult = next(circle, image);
        int side = (int) (2 * Math.sqrt(60 * 60 + 60 * 60) / 2);
        assertTrue(Math.abs(circleResult.getWidth() - side) <= 1);
        assertTrue(Math.abs(circleResult.getHeight() - side) <= 1);
        assertEquals(0, alpha(circleResult, 2, 2));
        assertEquals(255, alpha(circleResult, circleResult.getWidth() / 2, circleResult.getHeight() / 2));

        // Square: the rectangle between the down and last points, all kept.
        CropActivity square = start(image);
        square.findViewById(R.id.btnSquare).performClick();
        assertEquals(2, square.cropMode);
        drag(square, 10, 10, 40, 30, 70, 50);
        square.findViewById(R.id.btn_ok).performClick();
        Bitmap squareResult = next(square, image);
        assertEquals(60, squareResult.getWidth());
        assertEquals(40, squareResult.getHeight());
        assertEquals(255, alpha(squareResult, 1, 1));
        assertEquals(255, alpha(squareResult, 58, 38));

        // Rotate: a quarter turn saved as a new file the screen reloads; Next with no selection
        // hands on the whole rotated image.
        CropActivity rotate = start(image);
        int width = rotate.getResultBitmap().getWidth();
        int height = rotate.getResultBitmap().getHeight();
        rotate.getRotateView().performClick();
        assertNotEquals(image.getPath(), rotate.getStickerPath());
        MakerTestSupport.waitFor(() -> rotate.getOriginalBitmap() != null && rotate.getOriginalBitmap().getWidth() < rotate.getOriginalBitmap().getHeight());
        Bitmap saved = BitmapFactory.decodeFile(rotate.getStickerPath());
        assertEquals(height, saved.getWidth());
        assertEquals(width, saved.getHeight());
        rotate.findViewById(R.id.btn_ok).performClick();
        Bitmap rotated = next(rotate, image);
        assertTrue(rotated.getWidth() < rotated.getHeight());
    }

    @Test
    public void autoCutsOutTheBorderColourAndOpensTheEditor() throws Exception {
        // White background, a red and a blue square: the cut-out keeps both and clears the white between.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(20, 20, 60, 60, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(120, 40, 160, 80, paint);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        File image = new File(dir, "two.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        CropActivity activity = start(image);
        Bitmap source = activity.getSourceBitmap();
        float scale = source.getWidth() / 200f;
        activity.findViewById(R.id.btnAuto).performClick();
        Bitmap cut = next(activity, image);
        // Trimmed to the two squares: 140x60 in the source's scale.
        assertTrue(Math.abs(cut.getWidth() - 140 * scale) <= 2);
        assertTrue(Math.abs(cut.getHeight() - 60 * scale) <= 2);
        int w = cut.getWidth();
        int h = cut.getHeight();
        assertEquals(Color.RED, cut.getPixel((int) (10 * scale), (int) (10 * scale)) | 0xFF000000);
        assertEquals(255, alpha(cut, (int) (10 * scale), (int) (10 * scale)));
        assertEquals(255, alpha(cut, w - (int) (10 * scale), h - (int) (10 * scale)));
        // Where the image had the border colour (white) the cut-out is transparent.
        assertEquals(0, alpha(cut, (int) (70 * scale), (int) (10 * scale)));
        assertEquals(0, alpha(cut, 2, h - 2));
    }

    @Test
    public void aNearlySquarePhotoIsFittedInsideTheCropArea() throws Exception {
        CropActivity activity = start(MakerTestSupport.writeImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM"),
                "square.png", 190, 200, 20, 20, 100));

        // The crop area is taller than wide; this photo is relatively wider, so it takes the full width.
        assertTrue(activity.getTargetWidth() < activity.getTargetHeight());
        assertEquals(activity.getTargetWidth(), activity.getResultBitmap().getWidth());
        assertEquals(activity.getTargetWidth() * 200 / 190, activity.getResultBitmap().getHeight(), 1);
    }
}
