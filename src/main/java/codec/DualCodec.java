/*
 * Holds two codecs and a router object given at construction, plus a fixed no-op codec, and does
 * nothing with them in the code shown.
 */
package codec;

public final class DualCodec implements Codec {
    public final com.facebook.imagepipeline.platform.d_2 router;
    public final Codec first;
    public final Codec second;

    public final Codec noOpCodec =
            new Codec() {
            };

    public DualCodec(Codec first, Codec second, com.facebook.imagepipeline.platform.d_2 router) {
        this.first = first;
        this.second = second;
        this.router = router;
    }
}
