package app.core;

import java.io.IOException;

/** A type encoder. */
public interface Encoder<TValue, TContext> {

  /**
   * Encodes TValue to TContext.
   *
   * @param value instance of {@link TValue}.
   * @param context instance of {@link TContext}.
   */
  void encode(TValue value, TContext context) throws IOException;
}
