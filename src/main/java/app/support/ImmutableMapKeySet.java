/*
 * Exposes a map's keys as a set: membership asks the map, while iteration and copying use the
 * supplied key list. The size is fixed at 1 after checking that the map is a non-null
 * SingleEntryMap.
 */
package app.support;

import java.util.Iterator;
import java.util.Objects;

public final class ImmutableMapKeySet extends ImmutableSet {
    public final transient ImmutableMap map;
    public final transient ImmutableList keyList;

    public ImmutableMapKeySet(ImmutableMap map, ImmutableList keyList) {
        this.map = map;
        this.keyList = keyList;
    }

    public final boolean contains(Object target) {
        return map.get(target) != null;
    }

    public final int copyIntoArray(Object[] dst) {
        return keyList.copyIntoArray(dst);
    }

    public final Iterator iterator() {
        return keyList.listIterator(0);
    }

    public final int size() {
        Objects.requireNonNull((SingleEntryMap)map);
        return 1;
    }
}
