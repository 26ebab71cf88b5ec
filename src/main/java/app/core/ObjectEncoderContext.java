package app.core;

import java.io.IOException;

/**
 * A context for {@link ObjectEncoder}s to add fields.
 */
public interface ObjectEncoderContext {

  /**
   * Add a field by {@link FieldDescriptor}.
   *
   * @param field instance of {@link FieldDescriptor}
   * @param value the field's value.
   * @return instance of {@link ObjectEncoderContext}.
   */
  ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
  /**
   * Primitive overloads let formats write numbers and flags without boxing them through
   * add(FieldDescriptor, Object).
   */
  ObjectEncoderContext addInt(FieldDescriptor field, int value) throws IOException;
  ObjectEncoderContext addLong(FieldDescriptor field, long value) throws IOException;
  ObjectEncoderContext addBoolean(FieldDescriptor field, boolean value) throws IOException;
}
