/*
 * Presents a map's keys as a set, reading membership, emptiness and size live from the backing map
 * on each call.
 */
package app.vision;

import java.util.Map;
import java.util.Objects;

public class MapKeySet extends AbstractKeySet {
    public final Map backingMap;


    public MapKeySet(Map map)
    {
        // A null map fails here rather than on first use.
        Objects.requireNonNull(map);
        this.backingMap = map;
    }


    @Override
    public final boolean contains(Object key)
    {
        return this.backingMap.containsKey(key);
    }
    @Override
    public final boolean isEmpty()
    {
        return this.backingMap.isEmpty();
    }
    @Override
    public final int size()
    {
        return this.backingMap.size();
    }
}
