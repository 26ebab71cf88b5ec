// Stand-in for ML Kit's Segmenter. No model is served here, so the mask is computed from the image
// itself: the border colour (the colour most of the edge pixels have) is taken as background, and
// every pixel that differs from it by more than a small tolerance, or is transparent where the
// border is not, is foreground (confidence 1), the rest background (confidence 0).
package com.google.mlkit.vision.segmentation;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class Segmenter implements Closeable {
    private static final int TOLERANCE = 48;

    /**
     * The rotation is ignored here, and the task finishes at once on the caller's thread; ML Kit
     * runs its model asynchronously.
     */
    public Task<SegmentationMask> process(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int background = borderColour(pixels, width, height);
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        for (int pixel : pixels) {
            buffer.putFloat(differs(pixel, background) ? 1f : 0f);
        }
        buffer.rewind();
        return Tasks.forResult(new SegmentationMask(buffer, width, height));
    }

    private static int borderColour(int[] pixels, int width, int height) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = 0; x < width; x++) {
            counts.merge(pixels[x], 1, Integer::sum);
            counts.merge(pixels[(height - 1) * width + x], 1, Integer::sum);
        }
        for (int y = 0; y < height; y++) {
            counts.merge(pixels[y * width], 1, Integer::sum);
            counts.merge(pixels[y * width + width - 1], 1, Integer::sum);
        }
        int best = pixels[0];
        int bestCount = -1;
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > bestCount) {
                best = entry.getKey();
                bestCount = entry.getValue();
            }
        }
        return best;
    }

    private static boolean differs(int pixel, int background) {
        return Math.abs(Color.alpha(pixel) - Color.alpha(background)) > TOLERANCE
                || Math.abs(Color.red(pixel) - Color.red(background)) > TOLERANCE
                || Math.abs(Color.green(pixel) - Color.green(background)) > TOLERANCE
                || Math.abs(Color.blue(pixel) - Color.blue(background)) > TOLERANCE;
    }

    @Override
    public void close() {
    }
}
