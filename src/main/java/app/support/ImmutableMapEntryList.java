/*
 * Presents the interleaved key/value array of an ImmutableMapEntrySet as a list of entries. Index
 * i reads the key at 2i and the value at 2i+1, so index 1 reads slots 2 and 3, and each get wraps
 * them in a new SimpleImmutableEntry.
 */
package app.support;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableMapEntryList extends ImmutableList {
    public final ImmutableMapEntrySet map;

    public ImmutableMapEntryList(ImmutableMapEntrySet map) {
        this.map = map;
    }

    public final Object get(int index) {
        androidx.lifecycle.d_2.h(index, map.size);
        Object key = Objects.requireNonNull(this.map.entries[index + index]);
        Object value = Objects.requireNonNull(this.map.entries[index + index + 1]);
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    public final int size() {
        return this.map.size;
    }
}
