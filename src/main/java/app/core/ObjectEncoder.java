package app.core;

/** A type encoder for object. */
public interface ObjectEncoder<TValue> extends Encoder<TValue, ObjectEncoderContext> {}
