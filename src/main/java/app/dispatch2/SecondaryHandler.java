/*
 * Supplies one shared ObjectEncoder for Request values, created in the static initializer. The
 * same initializer builds three TypedAnnotation objects under Policy.DEFAULT. Each one goes into
 * its own map keyed by its annotationType.
 */
package app.dispatch2;

import app.core.ObjectEncoder;
import app.core.ObjectEncoderContext;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SecondaryHandler implements ObjectEncoder {
  public static final SecondaryHandler instance;

  static {
    Policy policy = Policy.DEFAULT;
    // Assigned before the annotation setup, so the field is set once class initialization
    // completes.
    instance = new SecondaryHandler();
    Annotation annotation = new TypedAnnotation(1, policy);
    Map<Class<? extends Annotation>, Annotation> hashMap = new HashMap<>();
    hashMap.put(annotation.annotationType(), annotation);
    Collections.unmodifiableMap(new HashMap<>(hashMap));
    Annotation annotation2 = new TypedAnnotation(2, policy);
    Map<Class<? extends Annotation>, Annotation> hashMap2 = new HashMap<>();
    // Each map holds one entry, keyed by the annotation's own type, here the annotation numbered
    // 2.
    hashMap2.put(annotation2.annotationType(), annotation2);
    Collections.unmodifiableMap(new HashMap<>(hashMap2));
    TypedAnnotation TypedAnnotation = new TypedAnnotation(3, policy);
    HashMap<Class<? extends Annotation>, Annotation> hashMap3 = new HashMap<>();
    // The third annotation and its empty map are each passed twice to b_2.f.
    android.support.v4.media.b_2.f(TypedAnnotation, hashMap3, TypedAnnotation, hashMap3);
  }

  @Override
  public final void encode(Object object, Object object2) {
    // The casts need a Request and an ObjectEncoderContext; any other argument type raises
    // ClassCastException here.
    Request request = (Request)object;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)object2;
    throw null;
  }
}
