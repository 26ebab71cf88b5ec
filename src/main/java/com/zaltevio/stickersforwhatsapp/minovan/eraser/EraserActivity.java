/*
 * Lets the user erase parts of a sticker image with finger strokes and writes the result to a PNG.
 * onCreate decodes the file named by the "stickerPath" extra, fits it to the screen as
 * workingBitmap and copies that into erasedBitmap, which the TouchImageView shows.
 * DrawTouchListener turns single-finger drags into paths drawn with a transparent SRC paint, which
 * clears pixels, and hands multi-finger gestures to the view for zoom and pan. Finished strokes go
 * on a capped undo list, and redrawStrokes rebuilds erasedBitmap from workingBitmap plus that
 * list. SaveImageTask runs saveErasedImage off the main thread; that method returns the new path
 * and finishes the activity.
 */
package com.zaltevio.stickersforwhatsapp.minovan.eraser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import base.BaseStickerActivity;
import imaging.BitmapSaver;
import listeners.BackClickListener;
import listeners.DoneClickListener;
import listeners.EraseClickListener;
import listeners.RedoClickListener;
import listeners.UndoClickListener;
import ralnodor.zaltevio.stickersforwhatsapp.R;

public class EraserActivity extends BaseStickerActivity {

    /**
     * touchState is 0 when idle, 1 during a single-finger stroke and 2 during a multi-finger
     * gesture. pointCount counts the move events of the current stroke, up to maxPoints.
     */
    public int touchState = 0, pointCount, maxPoints,
            currentBrushWidth, containerWidth, containerHeight, maxUndoSteps;
    /**
     * brushSize is the on-screen stroke width in pixels; brushOffset is how many screen pixels
     * above the finger the erase point sits.
     */
    public float brushSize = 70, touchX, touchY;
    public int brushOffset = 250;
    /**
     * Widths of the committed strokes, index-aligned with undoPaths.
     */
    public Vector<Integer> strokeWidths = new Vector<Integer>();
    public TouchImageView touchImageView;
    public SeekBar offsetSeekBar, widthSeekBar;
    public BrushImageView brushView;
    public boolean maxPointsReached, hasDrawn;
    /**
     * workingBitmap is the fitted image with any strokes pushed out of the undo list already baked
     * in. erasedBitmap is the displayed image and is always rebuilt from workingBitmap.
     */
    public Bitmap erasedBitmap, workingBitmap, scaledBitmap, originalBitmap, outputBitmap;
    public Canvas bitmapCanvas;
    public ConstraintLayout imageContainer;
    public Path currentPath;
    public FrameLayout doneButton;
    public ImageView undoButton, redoButton;
    public boolean isEditMode = false;
    public boolean wasScaled;
    public String stickerPath = null;
    public ArrayList<Path> undoPaths = new ArrayList<>();
    /**
     * The redo pair mirrors the undo pair, and both redo lists are emptied when a new stroke
     * begins.
     */
    public Vector<Integer> redoStrokeWidths = new Vector<>();
    public ArrayList<Path> redoPaths = new ArrayList<>();
    public Point screenSize;

    @Override
    @SuppressLint("WrongConstant")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_eraser);
        getSupportActionBar().hide();

        try {
            setRequestedOrientation(1);
        } catch (Exception e) {
        }

        // At most maxUndoSteps strokes stay undoable. maxPoints is how many move events a stroke
        // needs before a second finger no longer interrupts it.
        maxPoints = 20;
        maxUndoSteps = 10;
        stickerPath = this.getIntent().getStringExtra("stickerPath");
        isEditMode = this.getIntent().getBooleanExtra("edit", false);

        currentPath = new Path();
        screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        touchImageView = findViewById(R.id.drawingImageView);
        brushView = findViewById(R.id.brushContainingView);
        imageContainer = findViewById(R.id.rl_image_view_container);
        undoButton = findViewById(R.id.iv_undo);
        redoButton = findViewById(R.id.iv_redo);
        doneButton = findViewById(R.id.iv_done);
        offsetSeekBar = findViewById(R.id.sb_offset);
        widthSeekBar = findViewById(R.id.sb_width);
        // The container takes the full screen height, which is then used as the fitting height
        // below.
        imageContainer.getLayoutParams().height = screenSize.y;
        containerWidth = screenSize.x;
        containerHeight = imageContainer.getLayoutParams().height;
        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));
        doneButton.setOnClickListener(new DoneClickListener(this));
        touchImageView.setOnTouchListener(new DrawTouchListener());
        widthSeekBar.setMax(150);
        widthSeekBar.setProgress((int) (brushSize - 20));
        widthSeekBar.setOnSeekBarChangeListener(new BrushSizeListener());
        offsetSeekBar.setMax(350);
        offsetSeekBar.setProgress(brushOffset);
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener());

        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.btnErase).setOnClickListener(new EraseClickListener(this));

        originalBitmap = BitmapFactory.decodeFile(stickerPath);
        wasScaled = false;
        if (this.scaledBitmap != null) {
            this.scaledBitmap.recycle();
            this.scaledBitmap = null;
        }
        if (this.erasedBitmap != null) {
            this.erasedBitmap.recycle();
            this.erasedBitmap = null;
        }
        this.bitmapCanvas = null;
        float width = (float) originalBitmap.getWidth();
        float height = (float) originalBitmap.getHeight();
        float f;
        // Landscape images are fitted to the container width and all others to the container
        // height, keeping the aspect ratio. A 2000×1000 image in a 1080-wide container becomes
        // 1080×540.
        if (width > height) {
            width = (float) containerWidth;
            f = width * height / ((float) originalBitmap.getWidth());
        } else {
            f = (float) containerHeight;
            width = f * (float) originalBitmap.getWidth() / ((float) originalBitmap.getHeight());
        }
        // The image is only ever scaled down. If the fitted size is larger than the source in
        // either dimension, the decoded bitmap is used unchanged; a 500×500 image with a
        // 2000-pixel container height is one such case.
        if (width > ((float) originalBitmap.getWidth()) || f > ((float) originalBitmap.getHeight())) {
            this.scaledBitmap = originalBitmap;
        } else {
            this.scaledBitmap = Bitmap.createBitmap((int) width, (int) f, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scaledBitmap);
            float width2 = width / ((float) originalBitmap.getWidth());
            Matrix matrix = new Matrix();
            // preScale makes the scale apply before this translation. Because the scale is width
            // over source width, the vertical shift is the leftover height split in half, which
            // for the sizes computed above comes to about zero.
            matrix.postTranslate(0.0f, (f - (((float) originalBitmap.getHeight()) * width2)) / 2.0f);
            matrix.preScale(width2, width2);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            canvas.drawBitmap(originalBitmap, matrix, paint);
            wasScaled = true;
        }
        // A mutable copy is taken so that old strokes can be baked into workingBitmap and so that
        // erasedBitmap can be rebuilt from it.
        workingBitmap = this.scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
        erasedBitmap = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(erasedBitmap);
        bitmapCanvas.drawBitmap(workingBitmap, 0, 0, null);
        touchImageView.setImageBitmap(erasedBitmap);
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        undoPaths.clear();
        strokeWidths.clear();
        redoPaths.clear();
        redoStrokeWidths.clear();
        brushView.invalidate();
        moveBrushCursor((float) (screenSize.x / 2), (float) (screenSize.y / 2));
    }

    public void goBack(View view) {
        onBackPressed();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 115 hands the current sticker path back under the "stikcerPath" key with
        // result -1 and closes the activity.
        if (i == 115) {
            Intent intent2 = new Intent();
            intent2.putExtra("stikcerPath", this.stickerPath);
            setResult(-1, intent2);
            finish();
        }
    }

    /**
     * Rebuilds the displayed image by clearing erasedBitmap, drawing workingBitmap and replaying
     * every undoable stroke at its recorded width. Removing a path from undoPaths before calling
     * this therefore drops that stroke from the display.
     */
    public final void redrawStrokes() {
        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        bitmapCanvas.drawBitmap(workingBitmap, 0.0f, 0.0f, null);
        for (int i = 0; i < undoPaths.size(); i++) {
            int intValue = strokeWidths.get(i);
            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // A transparent color with SRC mode writes zero alpha, so the stroke clears pixels
            // instead of painting over them.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            paint.setStrokeWidth((float) intValue);
            bitmapCanvas.drawPath(undoPaths.get(i), paint);
        }
        touchImageView.invalidate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This has to run before the recycling below, because it draws from workingBitmap into
        // erasedBitmap.
        redrawStrokes();
        if (workingBitmap != null) {
            workingBitmap.recycle();
            workingBitmap = null;
        }
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (scaledBitmap != null) {
            scaledBitmap.recycle();
            scaledBitmap = null;
        }
        if (erasedBitmap != null) {
            erasedBitmap.recycle();
            erasedBitmap = null;
        }
        if (outputBitmap != null) {
            outputBitmap.recycle();
            outputBitmap = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    public final class DrawTouchListener implements View.OnTouchListener {
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            // A lone finger draws. Once a stroke has reached maxPoints moves, extra fingers no
            // longer interrupt it.
            if (motionEvent.getPointerCount() == 1 || maxPointsReached) {
                // Action 0 is down. It starts a stroke in bitmap coordinates: the point is lifted
                // by brushOffset, then the view's pan and zoom are undone.
                if (action == 0) {
                    hasDrawn = false;
                    touchImageView.onTouchEvent(motionEvent);
                    touchState = 1;
                    pointCount = 0;
                    maxPointsReached = false;
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    float currentZoom = touchImageView.getCurrentZoom();
                    float f = y - ((float) brushOffset);
                    // Starting a new stroke discards the redo history.
                    if (redoPaths.size() > 0) {
                        redoButton.setEnabled(false);
                        redoPaths.clear();
                        redoStrokeWidths.clear();
                    }
                    PointF transForm = touchImageView.getTransForm();
                    // Example: with pan (100, 50), zoom 2, a touch at (500, 700) and offset 250,
                    // the path starts at (200, 200).
                    currentPath.moveTo((int) ((x - transForm.x) / currentZoom), (int) ((f - transForm.y) / currentZoom));
                    // Dividing by the zoom keeps the erased band brushSize wide on screen; 70 at
                    // zoom 2 gives 35 bitmap pixels.
                    currentBrushWidth = (int) (brushSize / currentZoom);
                    moveBrushCursor(motionEvent.getX(), motionEvent.getY());
                } else if (action == 2) {
                    if (touchState == 1) {
                        touchX = motionEvent.getX();
                        touchY = motionEvent.getY();
                        moveBrushCursor(touchX, touchY);
                        drawOnCanvas(touchX, touchY);
                    }
                } else if (action == 1 || action == 6) {
                    if (touchState == 1 && hasDrawn) {
                        // With 10 strokes already stored, the next one pushes out index 0. The
                        // path and its width are removed together so the two lists stay aligned.
                        if (undoPaths.size() >= maxUndoSteps) {
                            // The oldest stroke is applied permanently to the working bitmap.
                            Canvas canvas = new Canvas(workingBitmap);
                            for (int i = 0; i < 1; i++) {
                                int intValue = strokeWidths.get(i);
                                Paint paint = new Paint();
                                paint.setColor(Color.TRANSPARENT);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setAntiAlias(true);
                                paint.setStrokeJoin(Paint.Join.ROUND);
                                paint.setStrokeCap(Paint.Cap.ROUND);
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                                paint.setStrokeWidth((float) intValue);
                                canvas.drawPath(undoPaths.get(i), paint);
                            }
                            undoPaths.remove(0);
                            strokeWidths.remove(0);
                        }
                        // The first stored stroke enables undo.
                        if (undoPaths.size() == 0) {
                            undoButton.setEnabled(true);
                            redoButton.setEnabled(false);
                        }
                        strokeWidths.add(Integer.valueOf(currentBrushWidth));
                        undoPaths.add(currentPath);
                        // A fresh Path is needed because the finished one now belongs to
                        // undoPaths.
                        currentPath = new Path();
                    }
                    maxPointsReached = false;
                    pointCount = 0;
                    touchState = 0;
                }
                if (action == 1 || action == 6) {
                    touchState = 0;
                }
                return true;
            }
            // A second finger during a short stroke discards that stroke: the display is rebuilt
            // without the partial path, and the path is emptied.
            if (pointCount > 0) {
                redrawStrokes();
                currentPath.reset();
                pointCount = 0;
            }
            // The rest of the gesture goes to the view for zoom and pan. Setting touchState to 2
            // stops later moves from drawing.
            touchImageView.onTouchEvent(motionEvent);
            touchState = 2;
            if (action == 1 || action == 6) {
                touchState = 0;
            }
            return true;
        }
    }

    /**
     * Maps the touch point the same way the down point was mapped, extends currentPath to it, and
     * redraws the whole path onto erasedBitmap at the stroke's width.
     */
    private void drawOnCanvas(float x, float y) {
        Bitmap bitmap = erasedBitmap;
        float tmpX = x;
        float tmpY = y;
        // pointCount stops at maxPoints, and reaching that value sets maxPointsReached for this
        // stroke.
        if (pointCount < maxPoints) {
            pointCount++;
            if (pointCount == maxPoints) {
                maxPointsReached = true;
            }
        }
        float f = tmpX;
        float f2 = tmpY;
        float currentZoom = touchImageView.getCurrentZoom();
        float f3 = f2 - ((float) brushOffset);
        float f5 = f;
        PointF transForm = touchImageView.getTransForm();
        int i = (int) ((f5 - transForm.x) / currentZoom);
        int i2 = (int) ((f3 - transForm.y) / currentZoom);
        // hasDrawn needs a point strictly inside the bitmap. A stroke that only touches row or
        // column 0, or stays beyond the edges, is not stored on release.
        if (!hasDrawn && i > 0 && i < bitmap.getWidth() && i2 > 0 && i2 < bitmap.getHeight()) {
            hasDrawn = true;
        }
        currentPath.lineTo((float) i, (float) i2);

        int intValue = currentBrushWidth;
        Paint paint = new Paint();
        paint.setStrokeWidth((float) intValue);
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        bitmapCanvas.drawPath(currentPath, paint);
        touchImageView.invalidate();
    }

    public final class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        /**
         * centerY shifts by the change in offset, so the brush circle stays still while the dot
         * moves. Going from offset 250 to 300 with centerY 800 gives centerY 850, and the circle
         * stays at 550.
         */
        public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            brushOffset = i;
            BrushImageView brushContainingView = brushView;
            brushContainingView.centerY = (((float) i) - brushContainingView.offset) + brushContainingView.centerY;
            brushContainingView.offset = (float) i;
            brushContainingView.invalidate();
        }
    }

    public final class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Progress 0–150 maps to a brush size of 20–170 pixels, and the cursor radius is half of
         * that.
         */
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            brushSize = (float) (i + 20);
            BrushImageView brushContainingView = brushView;
            brushContainingView.brushRadius = brushSize / 2.0f;
            brushContainingView.invalidate();
        }
    }

    /**
     * Puts the cursor dot at the given screen point and brings the cursor's offset and radius in
     * line with the current settings.
     */
    public final void moveBrushCursor(float f, float f2) {
        BrushImageView brushImageView = this.brushView;
        brushImageView.offset = (float) this.brushOffset;
        brushImageView.centerX = f;
        brushImageView.centerY = f2;
        brushImageView.brushRadius = this.brushSize / 2.0f;
        brushImageView.invalidate();
    }

    /**
     * Shows the loading view and sets a window flag before saving, then hides the view and clears
     * the flag on the main thread afterward. An exception during saving turns into a false result,
     * which onPostExecute does not read.
     */
    public final class SaveImageTask extends AsyncTask {
        public Object doInBackground(Object[] objArr) {
            try {
                saveErasedImage();
                return Boolean.valueOf(true);
            } catch (Exception unused) {
                return Boolean.valueOf(false);
            }
        }

        public void onPostExecute(Object obj) {
            EraserActivity.this.findViewById(R.id.loading_view).setVisibility(View.GONE);
            EraserActivity.this.getWindow().clearFlags(16);
        }

        public void onPreExecute() {
            EraserActivity.this.findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
            EraserActivity.this.getWindow().setFlags(16, 16);
        }
    }

    /**
     * Writes outputBitmap as a PNG: in edit mode to a new timestamped file, otherwise next to the
     * source. split treats ".png" as a regex, so "/a/cat.png" becomes "/a/cat_erased.png". If the
     * file is readable, the path is returned as "extra_sticker_erase" and the activity finishes;
     * after an IOException it stays open. outputBitmap is recycled in both cases.
     */
    public final void saveErasedImage() {
        try {
            String[] split = this.stickerPath.split(".png");
            File file = isEditMode ? createOutputFile() : new File(split[0] + "_erased.png");
            BitmapSaver.save(this.outputBitmap, file, Bitmap.CompressFormat.PNG);
            this.stickerPath = file.getAbsolutePath();
            if (file.canRead()) {
                this.stickerPath = file.getAbsolutePath();
                Intent intent = new Intent();
                intent.putExtra("extra_sticker_erase", this.stickerPath);
                setResult(-1, intent);
                finish();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = this.outputBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            this.outputBitmap.recycle();
            this.outputBitmap = null;
        }
    }

    /**
     * Builds a name of the form Cropped-date-time-millis.png in the app's external pictures
     * directory, which may be null. Only the directory is created here, not the file.
     */
    public final File createOutputFile() {
        File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(externalFilesDir, "Cropped-" + new SimpleDateFormat("yyyyMMdd-hhmmss-SSS").format(new Date()) + ".png");
        // This creates the target's parent directory.
        if (externalFilesDir != null) externalFilesDir.mkdirs();
        return file;
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
