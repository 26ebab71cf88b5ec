/*
 * Presents a map's values as a live collection; reads, clearing and removals act directly on the
 * backing map. Each removal first tries the AbstractCollection version, which removes through the
 * iterator. If that throws UnsupportedOperationException, it falls back to matching entries by
 * value and removing their keys.
 */
package app.vision;

import app.dispatch2.Equality;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapValuesView extends AbstractCollection {
    public final Map backingMap;


    public MapValuesView(Map map)
    {
        this.backingMap = map;
    }


    @Override
    public final void clear()
    {
        this.backingMap.clear();
    }
    @Override
    public final boolean contains(Object object)
    {
        return this.backingMap.containsValue(object);
    }
    @Override
    public final boolean isEmpty()
    {
        return this.backingMap.isEmpty();
    }
    @Override
    public final Iterator iterator()
    {
        Iterator iterator = this.backingMap.entrySet().iterator();
        return new MapEntryIterator(iterator);
    }
    @Override
    public final boolean remove(Object object)
    {
        try
        {
            return super.remove(object);
        }
        catch (UnsupportedOperationException ignored)
        {
            // The fallback removes only the first entry whose value matches under
            // Equality.areEqual, so with {a=1, b=2, c=1}, remove(1) drops just one of a or c.
            // Returning right after the change stops the loop from touching the modified entry set
            // again.
            for (Object entry : this.backingMap.entrySet())
            {
                if (Equality.areEqual(object, ((Map.Entry)entry).getValue()))
                {
                    this.backingMap.remove(((Map.Entry)entry).getKey());
                    return true;
                }
            }
            return false;
        }
    }
    @Override
    public final boolean removeAll(Collection collection)
    {
        Objects.requireNonNull(collection);
        try
        {
            return super.removeAll(collection);
        }
        catch (UnsupportedOperationException ignored)
        {
            // Keys are gathered first and removed through keySet afterwards, so the map isn't
            // changed while its entries are walked. For example, {a=1, b=2, c=1} minus [1] leaves
            // {b=2}.
            HashSet keySet = new HashSet();
            for (Object entry : this.backingMap.entrySet())
            {
                if (collection.contains(((Map.Entry)entry).getValue()))
                {
                    keySet.add(((Map.Entry)entry).getKey());
                }
            }
            return this.backingMap.keySet().removeAll(keySet);
        }
    }
    @Override
    public final boolean retainAll(Collection collection)
    {
        Objects.requireNonNull(collection);
        try
        {
            return super.retainAll(collection);
        }
        catch (UnsupportedOperationException ignored)
        {
            // Keys whose values are in the collection are kept: retaining [1] in {a=1, b=2, c=1}
            // leaves a and c.
            HashSet set = new HashSet();
            for (Object entry : this.backingMap.entrySet())
            {
                if (collection.contains(((Map.Entry)entry).getValue()))
                {
                    set.add(((Map.Entry)entry).getKey());
                }
            }
            return this.backingMap.keySet().retainAll(set);
        }
    }
    @Override
    public final int size()
    {
        return this.backingMap.size();
    }
}
