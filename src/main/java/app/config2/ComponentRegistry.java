/*
 * Builds one shared encoder configuration when the class is initialized, mapping
 * ComponentRegistry, TypedAnnotation and EventRecord to their encoder singletons, while subclasses
 * supply their TypedAnnotation through getComponent().
 */
package app.config2;

public abstract class ComponentRegistry {
    public abstract model.TypedAnnotation getComponent();
    public static final encoding.EncoderConfig registry;

    static {
        encoding.EncoderConfig.Builder builder = new encoding.EncoderConfig.Builder();
        builder.register(ComponentRegistry.class, ComponentRegistryEncoder.INSTANCE);
        builder.register(model.TypedAnnotation.class, TypedAnnotationEncoder.INSTANCE);
        builder.register(model.EventRecord.class, EventRecordEncoder.INSTANCE);
        registry = builder.build();
    }
}
