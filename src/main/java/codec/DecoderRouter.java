/*
 * Supplies one default decoder, an instance of the nested empty decoder type, created once in the
 * constructor.
 */
package codec;

public final class DecoderRouter implements DecoderProvider {
    public final Decoder defaultCodec;

    public DecoderRouter() {
        EmptyDecoder decoder = new EmptyDecoder();
        defaultCodec = decoder;
    }

    public static final class EmptyDecoder implements Decoder {
    }

    public interface Decoder {
    }
}
