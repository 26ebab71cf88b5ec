/*
 * Serves a map's entries as a set backed by the same interleaved key/value array, answering
 * membership by looking the key up in the owning map. Iteration and array copying both go through
 * an ImmutableMapEntryList created on first use and cached in asListCache.
 */
package app.support;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableMapEntrySet extends ImmutableSet {
    public final transient Object[] entries;
    public final transient int size;
    public final transient ImmutableMap map;

    public final int copyIntoArray(Object[] dst) {
        if (asListCache == null)
            asListCache = new ImmutableMapEntryList(this);
        return asListCache.copyIntoArray(dst);
    }

    public ImmutableMapEntrySet(ImmutableMap map, Object[] array, int length) {
        this.map = map;
        this.entries = array;
        this.size = length;
    }

    /**
     * An entry matches only if its value is non-null and equals the map's value for its key, so an
     * entry with a null value is never contained.
     */
    public final boolean contains(Object object) {
        boolean result = false;
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            Object k = entry.getKey();
            Object v = entry.getValue();
            if ((v != null && v.equals(map.get(k)))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final Iterator iterator() {
        if (asListCache == null)
            asListCache = createEntryList();
        return asListCache.listIterator(0);
    }

    public final ImmutableList createEntryList() {
        return new ImmutableMapEntryList(this);
    }

    public final int size() {
        return this.size;
    }
}
