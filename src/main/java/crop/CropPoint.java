package crop;

/** One touch point of a crop outline, in the displayed bitmap's pixels. */
public final class CropPoint {
    /**
     * Final fields, so a point never changes once made.
     */
    public final float x;
    public final float y;

    public CropPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
