/*
 * Exposes one public static raw HashMap that any code can read or change.
 */
package app.support;

import java.util.HashMap;

public final class CacheRegistry {
    public static final HashMap cache = new HashMap();
}
