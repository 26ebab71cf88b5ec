/*
 * Serializes a VisionEvent to bytes, as UTF-8 JSON for version 0 and through the protobuf encoder
 * for any other version. Before encoding, encodeToBytes stamps a ModuleConfig built from the
 * shared settings builder onto the event. In both formats the event is wrapped in an
 * EventEnvelope, and the encoder is configured from the shared visionLog encoder config.
 */
package app.vision;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class LogBytesEncoder {
    public final VisionEvent event;
    public final int flags;
    public ModuleConfigBuilder settings;

    public LogBytesEncoder(VisionEvent event, int flags) {
        this.settings = new ModuleConfigBuilder();
        this.event = event;
        EncodingSupport.ensureLoaded();
        this.flags = flags;
    }

    public final byte[] encodeToBytes(int version) {
        ModuleConfigBuilder builder = this.settings;
        // secure is true only for version 0: 0 ^ 1 = 1 gives true, while 1 ^ 1 = 0 and 2 ^ 1 = 3
        // give false.
        builder.secure = 1 == (version ^ 1);
        builder.enabled = Boolean.FALSE;
        // The builder field persists across calls and the event is changed in place, so each call
        // replaces event.config with a config built from the builder's current state.
        this.event.config = new ModuleConfig(builder);
        try {
            EncodingSupport.ensureLoaded();
            // Version 0 is written as JSON, everything else as protobuf
            if (version == 0) {
                VisionEvent evt = this.event;
                EventEnvelope wrappedEv = new EventEnvelope(evt);
                json.JsonEncoderBuilder config = new json.JsonEncoderBuilder();
                androidx.activity.EncoderConfigs.visionLog.configure(config);
                // Set after configure runs, so the visionLog config cannot turn null skipping off
                // for this output.
                config.ignoreNullValues = true;
                StringWriter sw = new StringWriter();
                // An IOException while writing is caught and ignored, and the returned bytes are
                // whatever the StringWriter holds at that point.
                try {
                    json.JsonEncoderContext writer = new json.JsonEncoderContext(sw, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
                    writer.add(wrappedEv);
                    writer.close();
                    writer.jsonWriter.flush();
                } catch (IOException ignored) {
                }
                String jsonString = sw.toString();
                // An UnsupportedEncodingException from this call is caught below and rethrown as
                // an UnsupportedOperationException.
                return jsonString.getBytes("utf-8");
            }
            VisionEvent evt = this.event;
            Class<EventEnvelope> targetClass = EventEnvelope.class;
            EventEnvelope wrappedEv = new EventEnvelope(evt);
            ProtoEncoderBuilder encoderBuilder = new ProtoEncoderBuilder();
            androidx.activity.EncoderConfigs.visionLog.configure(encoderBuilder);
            // The context receives its own HashMap copies of the builder's encoder maps.
            HashMap objEncoders = new HashMap<>(encoderBuilder.objectEncoders);
            HashMap valEncoders = new HashMap<>(encoderBuilder.valueEncoders);
            FallbackEncoder unknownSink = encoderBuilder.fallbackEncoder;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                ProtoEncoderContext ctx = new ProtoEncoderContext(baos, objEncoders, valEncoders, unknownSink);
                // The top-level encoder is looked up by the EventEnvelope class. If none is
                // registered, a TypedAnnotation naming the class is thrown.
                app.core.Encoder enc = (app.core.ObjectEncoder) objEncoders.get(targetClass);
                if (enc == null) {
                    throw new encoders.TypedAnnotation("No encoder for " + String.valueOf(targetClass));
                }
                enc.encode(wrappedEv, ctx);
            } catch (IOException ignored) {
            }
            return baos.toByteArray();
        } catch (UnsupportedEncodingException ex) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", ex);
        }
    }

    /**
     * Creates an encoder with flags set to 0.
     */
    public static LogBytesEncoder forEvent(VisionEvent event) {
        return new LogBytesEncoder(event, 0);
    }
}
