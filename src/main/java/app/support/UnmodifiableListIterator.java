/*
 * Base for read-only list iterators: add, set and remove throw UnsupportedOperationException,
 * leaving navigation to subclasses such as ImmutableListIterator.
 */
package app.support;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class UnmodifiableListIterator implements ListIterator, Iterator {
    @Deprecated
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
