/*
 * Singleton ObjectEncoder for ConfigRecord values. Its static initializer nests single-entry
 * ProtoField.class maps, starting from ProtoFieldTag(1) and wrapped by DescriptorChain.next with 2
 * and then 3, before passing the result to DescriptorSink.finish.
 */
package app.vision;

public final class ConfigEncoder implements app.core.ObjectEncoder {
    public static final ConfigEncoder INSTANCE = new ConfigEncoder();

    static {
        Class<ProtoField> fieldType0 = ProtoField.class;
        Class<ProtoField> fieldType1 = ProtoField.class;
        androidx.activity.DescriptorSink.finish(maps.MapFactory.singleEntry(ProtoField.class,
                androidx.fragment.app.DescriptorChain.next(maps.MapFactory.singleEntry(fieldType1, androidx.fragment.app.DescriptorChain.next(maps.MapFactory.singleEntry(fieldType0, new ProtoFieldTag(1)), 2)), 3)));
    }

    @Override
    public void encode(Object obj, Object obj2) {
        ConfigRecord config = (ConfigRecord) obj;
        app.core.ObjectEncoderContext objectEncoderContext = (app.core.ObjectEncoderContext) obj2;
        throw null;
    }
}
