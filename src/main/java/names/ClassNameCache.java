/*
 * Caches the JVM class name of each Kotlin class in a shared concurrent map, so repeat lookups
 * skip converting the KClass.
 */
package names;

import kotlin.jvm.JvmClassMappingKt;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.reflect.KClass;

import kotlin.jvm.internal.Intrinsics;

public final class ClassNameCache {
  // Java class names already resolved for Kotlin classes
  public static final ConcurrentHashMap<KClass<?>, String> nameCache = new ConcurrentHashMap<>();

  public static final String cachedJavaName(KClass<?> kClass) {
    // Rejects a null kClass before touching the map.
    Intrinsics.checkNotNullParameter(kClass, "<this>");
    ConcurrentHashMap<KClass<?>, String> cache = nameCache;
    String javaName = cache.get(kClass);
    // On a miss, the name is computed and stored for later calls.
    if (javaName == null) {
      javaName = JvmClassMappingKt.getJavaClass(kClass).getName();
      cache.put(kClass, javaName);
    }
    return javaName;
  }
}
