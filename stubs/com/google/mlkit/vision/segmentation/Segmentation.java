// Stand-in for ML Kit's Segmentation entry point: hands out the stand-in segmenter.
package com.google.mlkit.vision.segmentation;

import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

public final class Segmentation {
    private Segmentation() {
    }

    /**
     * The options are ignored in this stub.
     */
    public static Segmenter getClient(SelfieSegmenterOptions options) {
        return new Segmenter();
    }
}
