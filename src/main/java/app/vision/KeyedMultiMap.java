/*
 * Contract exposing a key set, an index map and a two-argument match test.
 */
package app.vision;

import java.util.Map;
import java.util.Set;

public interface KeyedMultiMap {
    Set getKeys();

    Map getIndex();

    boolean matches(Object obj, Object obj2);
}
