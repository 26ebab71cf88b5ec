/*
 * Gives read-only Map behaviour in which every view is built lazily from the key/value array of a
 * SingleEntryMap, cast from this. Keys sit at even indexes and values at odd ones, so
 * ImmutableMapValues with offset 0 yields keys and with offset 1 yields values, each of length 1.
 * The entry, key and value views are cached in transient fields after first use, and put, putAll,
 * remove and clear throw UnsupportedOperationException.
 */
package app.support;

import collections.CollectionUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class ImmutableMap implements Map, Serializable {
    /**
     * Shared by entrySet and hashCode; whichever runs first creates it.
     */
    public transient ImmutableMapEntrySet entrySetCache;
    public transient ImmutableMapValues valuesCache;
    public transient ImmutableMapKeySet keySetCache;

    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Works because stored values are non-null, so a null from get can only mean the key is
     * absent.
     */
    public final boolean containsKey(Object key) {
        return get(key) != null;
    }

    public final boolean containsValue(Object value) {
        if (valuesCache == null) {
            var c = (SingleEntryMap)this;
            valuesCache = new ImmutableMapValues(c.array, 1, 1);
        }
        return valuesCache.contains(value);
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof Map) {
            Map other = (Map) object;
            // Compares entry sets, so any Map with the same mappings is equal whatever its class.
            return entrySet().equals(other.entrySet());
        }

        return false;
    }

    public abstract Object get(Object key);

    public final Object getOrDefault(Object key, Object defaultValue) {
        Object result = get(key);
        return result != null ? result : defaultValue;
    }

    /**
     * Reports non-empty without checking, matching the single entry SingleEntryMap reports in
     * size.
     */
    public final boolean isEmpty() {
        return false;
    }

    @Deprecated
    public final Object put(Object k, Object v) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void putAll(Map m) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    public final int hashCode() {
        if (this.entrySetCache == null) {
            var c = (SingleEntryMap)this;
            this.entrySetCache = new ImmutableMapEntrySet(c, c.array, 1);
        }
        return CollectionUtils.setHashCode(entrySetCache);
    }

    public final String toString() {
        // The requested capacity works out to 8 characters; the builder grows as entries are
        // appended.
        StringBuilder builder = new StringBuilder((int)Math.min(1 * 8L, 1073741824L));
        builder.append('{');
        boolean first = true;
        for (Entry entry : (Iterable<Entry>) entrySet()) {
            if (!first) {
                builder.append(", ");
            }

            first = false;
            builder.append(entry.getKey());
            builder.append('=');
            builder.append(entry.getValue());
        }
        builder.append('}');
        return builder.toString();
    }

    public final Set entrySet() {
        if (entrySetCache == null) {
            var c = (SingleEntryMap)this;
            entrySetCache = new ImmutableMapEntrySet(c, c.array, 1);
        }
        return entrySetCache;
    }

    public final Set keySet() {
        if (keySetCache == null) {
            var c = (SingleEntryMap) this;
            // Keys are read from array positions 0, 2, 4 and so on up to the given length, here
            // just position 0.
            keySetCache = new ImmutableMapKeySet(c, new ImmutableMapValues(c.array, 0, 1));
        }
        return keySetCache;
    }

    public final Collection values() {
        if (valuesCache == null) {
            var c = (SingleEntryMap)this;
            valuesCache = new ImmutableMapValues(c.array, 1, 1);
        }
        return valuesCache;
    }
}
