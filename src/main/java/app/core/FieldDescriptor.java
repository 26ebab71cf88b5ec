package app.core;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

/** A {@link FieldDescriptor} is used to describe a field for data serialization formats. */
public final class FieldDescriptor {
  /**
   * Used together with properties for equality and hashing, so two descriptors with the same name
   * but different properties are distinct.
   */
  public final String name;
  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  /** Helper constructor to build {@link FieldDescriptor} with just a name and no other properties. */
  public static FieldDescriptor of(String name) {
    // The shared empty map is immutable, so a descriptor built here has no annotations and its
    // properties cannot be added to later.
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  /**
   * Gets an annotation from the {@link FieldDescriptor}.
   *
   * @param annotationType annotation of class {@link Class}.
   * @return the found annotation or null otherwise.
   */
  public <T extends Annotation> T getAnnotation(Class<T> annotationType) {
    // Unchecked cast: it is correct only if each value was stored under its own annotation class
    // as the key; returns null when the key is absent.
    return (T) properties.get(annotationType);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    final FieldDescriptor that = (FieldDescriptor) o;
    // Both fields are dereferenced without null checks, so a null name or properties map throws
    // here.
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    result = (result * 31) + properties.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "FieldDescriptor{"
        + "name=" + name
        + ", properties=" + properties.values()
        + "}";
  }
}
