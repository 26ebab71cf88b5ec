package app.core;

/** A type encoder for values. */
public interface ValueEncoder<TValue> extends Encoder<TValue, ValueEncoderContext> {}
