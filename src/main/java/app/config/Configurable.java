/*
 * Declares a hook that registers an encoder for a target class and returns the implementing type
 * T.
 */
package app.config;

import app.core.ObjectEncoder;

public interface Configurable<T extends Configurable<T>> {
  <U> T configure(Class<U> targetClass, ObjectEncoder<? super U> encoder);
}
