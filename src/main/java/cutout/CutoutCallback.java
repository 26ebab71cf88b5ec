package cutout;

/** Told when the segmentation mask of the source image is ready in the MaskGenerator. */
public interface CutoutCallback {
    /**
     * Called from the segmenter's success listener, after maskBuffer, maskWidth and maskHeight are
     * set.
     */
    void cutoutFromPath();
}
