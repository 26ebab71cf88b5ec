/*
 * Singleton ObjectEncoder that writes an InferenceLog as three named, tagged fields through an
 * ObjectEncoderContext. The static initializer builds a FieldDescriptor for each field, pairing
 * its name with a single ProtoField property that carries its tag number. encode then adds the
 * log's common event, image info and detector options under those descriptors.
 */
package app.vision;

import java.io.IOException;
import java.util.HashMap;

public final class InferenceLogEncoder implements app.core.ObjectEncoder {
    public static final InferenceLogEncoder INSTANCE = new InferenceLogEncoder();
    public static final app.core.FieldDescriptor inferenceCommonLogEventKey;
    public static final app.core.FieldDescriptor imageInfoKey;
    public static final app.core.FieldDescriptor detectorOptionsKey;

    static {
        // Tags are assigned in declaration order: 1 for inferenceCommonLogEvent, 2 for imageInfo
        // and 3 for detectorOptions. Each property map is passed through MapCopies.unmodifiable
        // before it is stored in the descriptor.
        HashMap inferenceCommonLogEventProperties = maps.MapFactory.singleEntry(ProtoField.class, new ProtoFieldTag(1));
        inferenceCommonLogEventKey = new app.core.FieldDescriptor("inferenceCommonLogEvent", android.support.v4.media.MapCopies.unmodifiable(inferenceCommonLogEventProperties), null);
        HashMap imageInfoProperties = maps.MapFactory.singleEntry(ProtoField.class, new ProtoFieldTag(2));
        imageInfoKey = new app.core.FieldDescriptor("imageInfo", android.support.v4.media.MapCopies.unmodifiable(imageInfoProperties), null);
        HashMap detectorOptionsProperties = maps.MapFactory.singleEntry(ProtoField.class, new ProtoFieldTag(3));
        detectorOptionsKey = new app.core.FieldDescriptor("detectorOptions", android.support.v4.media.MapCopies.unmodifiable(detectorOptionsProperties), null);
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        InferenceLog inferenceLog = (InferenceLog) obj;
        app.core.ObjectEncoderContext objectEncoderContext = (app.core.ObjectEncoderContext) obj2;
        // Fields are added in tag order 1, 2, 3, with values taken directly from the InferenceLog.
        // An IOException from the context propagates to the caller.
        objectEncoderContext.addObject(inferenceCommonLogEventKey, inferenceLog.commonLogEvent);
        objectEncoderContext.addObject(imageInfoKey, inferenceLog.imageInfo);
        objectEncoderContext.addObject(detectorOptionsKey, inferenceLog.detectorOptions);
    }
}
