package cutout;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.Segmentation;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.Segmenter;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

import java.nio.ByteBuffer;

/**
 * Runs selfie segmentation over a bitmap and keeps the mask: one float a pixel, row by row, the
 * confidence that the pixel is foreground. The callback reads it through maskBuffer.
 */
public final class MaskGenerator {
    public final CutoutCallback callback;
    public final Segmenter segmenter;
    public ByteBuffer maskBuffer;
    public int maskWidth;
    public int maskHeight;

    public MaskGenerator(CutoutCallback callback) {
        this.callback = callback;
        this.segmenter = Segmentation.getClient(new SelfieSegmenterOptions.Builder()
                .setDetectorMode(SelfieSegmenterOptions.SINGLE_IMAGE_MODE)
                .build());
    }

    public void generate(Bitmap bitmap) {
        segmenter.process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener(this::onMask)
                .addOnFailureListener(e -> {
                    Log.e("TAG", "segmentation failed", e);
                    callback.cutoutFailed();
                });
    }

    public void onMask(SegmentationMask mask) {
        maskBuffer = mask.getBuffer();
        maskWidth = mask.getWidth();
        maskHeight = mask.getHeight();
        callback.cutoutFromPath();
    }
}
