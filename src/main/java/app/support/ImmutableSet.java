/*
 * Gives read-only sets Set-style equality and hashing, and holds asListCache for subclasses to
 * keep a list view.
 */
package app.support;

import collections.CollectionUtils;

import java.util.Set;

public abstract class ImmutableSet extends TypedAnnotation implements Set {
    public transient ImmutableList asListCache;

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof Set) {
                Set o = (Set) obj;
                try {
                    // Equal when sizes match and this set contains every element of the other; a
                    // NullPointerException or ClassCastException raised along the way gives false.
                    return size() == o.size() && containsAll(o);
                } catch (NullPointerException | ClassCastException ignored) {
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return CollectionUtils.setHashCode(this);
    }
}
