/*
 * Stores one mapping with the key in array[0] and the value in array[1]. get returns the value
 * only for a non-null key equal to the stored one; a null key slot throws on any non-null lookup,
 * and a null value slot throws on a match.
 */
package app.support;

import java.util.Objects;

public final class SingleEntryMap extends ImmutableMap {
    public final transient Object[] array;

    public SingleEntryMap(Object[] array) {
        this.array = array;
    }

    public final Object get(Object key) {
        Object[] array = this.array;
        Object o = null;
        if (key != null && Objects.requireNonNull(array[0]).equals(key)) {
            Object value = array[1];
            Objects.requireNonNull(value);
            o = value;
        }

        return o == null ? null : o;
    }

    public final int size() {
        return 1;
    }
}
