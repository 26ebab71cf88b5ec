package app.core;

import java.io.IOException;

/**
 * A context for {@link ValueEncoder}s to add values.
 */
public interface ValueEncoderContext {
  /**
   * Add a string value.
   *
   * @param value string value to add to the context.
   * @return instance of {@link ValueEncoderContext}.
   */
  ValueEncoderContext add(String value) throws IOException;
  /**
   * Each call returns the context so several values can be chained.
   */
  ValueEncoderContext addBoolean(boolean value) throws IOException;
}
