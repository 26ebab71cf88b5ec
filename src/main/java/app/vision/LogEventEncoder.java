/*
 * Singleton ObjectEncoder for VisionLogEvent. Its static initializer builds nine nested
 * single-entry maps keyed by ProtoField.class and passes the outermost to DescriptorSink.finish.
 */
package app.vision;

public final class LogEventEncoder implements app.core.ObjectEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    static {
        Class<ProtoField> fieldType0 = ProtoField.class;
        Class<ProtoField> fieldType1 = ProtoField.class;
        Class<ProtoField> fieldType2 = ProtoField.class;
        Class<ProtoField> fieldType3 = ProtoField.class;
        Class<ProtoField> fieldType4 = ProtoField.class;
        Class<ProtoField> fieldType5 = ProtoField.class;
        Class<ProtoField> fieldType6 = ProtoField.class;
        Class<ProtoField> fieldType7 = ProtoField.class;
        // Trace from the inside out: singleEntry(fieldType0, ProtoFieldTag(1)) is wrapped by
        // DescriptorChain.next with 2, put in a map under fieldType1 and wrapped with 3. This
        // repeats up to fieldType7 with 9, and a final singleEntry under ProtoField.class goes to
        // finish.
        androidx.activity.DescriptorSink.finish(maps.MapFactory.singleEntry(ProtoField.class,
                androidx.fragment.app.DescriptorChain.next(maps.MapFactory.singleEntry(fieldType7,
                androidx.fragment.app.DescriptorChain.next(maps.MapFactory.singleEntry(fieldType6,
                androidx.fragment.app.DescriptorChain.next(maps.MapFactory.singleEntry(fieldType5,
                androidx.fragment.app.DescriptorChain.next(maps.MapFactory.singleEntry(fieldType4,
                androidx.fragment.app.DescriptorChain.next(maps.MapFactory.singleEntry(fieldType3,
                androidx.fragment.app.DescriptorChain.next(maps.MapFactory.singleEntry(fieldType2,
                androidx.fragment.app.DescriptorChain.next(maps.MapFactory.singleEntry(fieldType1, androidx.fragment.app.DescriptorChain.next(maps.MapFactory.singleEntry(fieldType0, new ProtoFieldTag(1)), 2)), 3)),
                4)), 5)), 6)), 7)), 8)), 9)));
    }

    @Override
    public void encode(Object obj, Object obj2) {
        // The arguments must be a VisionLogEvent and an ObjectEncoderContext; any other types fail
        // these casts with a ClassCastException.
        VisionLogEvent logEvent = (VisionLogEvent) obj;
        app.core.ObjectEncoderContext objectEncoderContext = (app.core.ObjectEncoderContext) obj2;
        throw null;
    }
}
