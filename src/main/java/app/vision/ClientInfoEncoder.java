/*
 * Singleton ObjectEncoder for ClientInfo records. Its static initializer builds nested
 * single-entry maps keyed by ProtoField.class: it starts from ProtoFieldTag(1), wraps that through
 * DescriptorChain.next with 2 and then 3, and hands the result to DescriptorSink.finish.
 */
package app.vision;

import app.core.ObjectEncoder;
import app.core.ObjectEncoderContext;

public final class ClientInfoEncoder implements ObjectEncoder {
    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();

    static {
        Class<ProtoField> fieldType0 = ProtoField.class;
        Class<ProtoField> fieldType1 = ProtoField.class;
        androidx.activity.DescriptorSink.finish(maps.MapFactory.singleEntry(ProtoField.class,
                androidx.fragment.app.DescriptorChain.next(maps.MapFactory.singleEntry(fieldType1, androidx.fragment.app.DescriptorChain.next(maps.MapFactory.singleEntry(fieldType0, new ProtoFieldTag(1)), 2)), 3)));
    }

    @Override 
    public void encode(Object obj, Object obj2) {
        // The arguments must be a ClientInfo and an ObjectEncoderContext; any other types fail
        // these casts with a ClassCastException.
        ClientInfo clientInfo = (ClientInfo) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
