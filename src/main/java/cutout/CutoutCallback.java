package cutout;

/** Told when the segmentation mask of the source image is ready in the MaskGenerator, or failed. */
public interface CutoutCallback {
    void cutoutFromPath();

    /** Told when segmentation fails, so no mask will come. */
    void cutoutFailed();
}
