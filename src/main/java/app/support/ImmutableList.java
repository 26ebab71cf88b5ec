/*
 * Provides read-only List behaviour on top of two abstract operations, size and get, which
 * subclasses such as RegularImmutableList, SubList and ImmutableMapValues supply. Equality,
 * hashing, searching, copying and iteration are all built from indexed get calls, and the
 * index-based mutators here throw UnsupportedOperationException. Iterators come from
 * ImmutableListIterator, with one shared EMPTY iterator for empty lists, and subList returns this
 * list, the shared empty list, or a SubList view over this list's elements.
 */
package app.support;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends TypedAnnotation implements List, RandomAccess {
    /**
     * Built over the empty list at index 0, so hasNext and hasPrevious are false and one instance
     * can serve every empty list.
     */
    public static final ImmutableListIterator EMPTY =
            new ImmutableListIterator(RegularImmutableList.EMPTY2, 0);

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof List)) {
            return false;
        } else {
            List list = (List) other;
            int size = this.size();
            if (size != list.size()) {
                return false;
            } else {
                // Random-access lists are compared by index; other lists are walked with iterators
                // so a sequential list isn't read by repeated get.
                if (list instanceof RandomAccess) {
                    for (int elementIndex = 0; elementIndex < size; ++elementIndex) {
                        Object element1 = this.get(elementIndex);
                        Object element2 = list.get(elementIndex);
                        if (element1 != element2 && (element1 == null || !element1.equals(element2))) {
                            return false;
                        }
                    }
                    return true;
                } else {
                    UnmodifiableListIterator spliterator = this.listIterator(0);
                    Iterator iterator = list.iterator();
                    Object e1, e2;
                    do {
                        // The lists are equal only if both iterators run out together; a shorter
                        // other list fails the next check, and the loop stops at the first unequal
                        // pair.
                        if (!spliterator.hasNext()) {
                            return !iterator.hasNext();
                        }
                        if (!iterator.hasNext()) {
                            return false;
                        }
                        e1 = spliterator.next();
                        e2 = iterator.next();
                    } while (e1 == e2 || (e1 != null && e1.equals(e2)));
                    return false;
                }
            }
        }
    }

    @Deprecated
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final boolean addAll(int index, Collection newElements) {
        throw new UnsupportedOperationException();
    }

    public final boolean contains(Object target) {
        return this.indexOf(target) >= 0;
    }

    /**
     * Writes elements into dst from slot 0 and returns the count; dst must hold at least size()
     * slots.
     */
    public int copyIntoArray(Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[i] = get(i);
        }
        return size;
    }

    public final int hashCode() {
        // Same formula as List.hashCode, relying on elements being non-null as the subclasses' get
        // methods require; for [1, 2]: 1*31+1 = 32, then 32*31+2 = 994.
        int hashCode = 1;
        int i = size();
        for (int j = 0; j < i; j++) {
            hashCode = hashCode * 31 + get(j).hashCode();
        }
        return hashCode;
    }

    public final int indexOf(Object target) {
        // A null target returns -1 without scanning, since the list's elements are non-null.
        if (target == null) {
            return -1;
        } else {
            for (int i = 0, size = size(); i < size; i++) {
                if (target.equals(get(i))) {
                    return i;
                }
            }
            return -1;
        }
    }

    public final Iterator iterator() {
        return listIterator(0);
    }

    public ImmutableList subList(int fromIndex, int toIndex) {
        androidx.lifecycle.d_2.u(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // A range covering the whole list returns this list itself, and an empty range returns the
        // shared EMPTY2 instead of a new view.
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return RegularImmutableList.EMPTY2;
        }
        return new SubList(this, fromIndex, length);
    }

    public final UnmodifiableListIterator listIterator(int index) {
        int size = size();
        // index may equal size, which places the cursor after the last element.
        if (index >= 0 && index <= size) {
            if (this.isEmpty())
                return EMPTY;
            return new ImmutableListIterator(this, index);
        } else
            throw new IndexOutOfBoundsException(androidx.lifecycle.d_2.A(index, size, "index"));
    }

    public final int lastIndexOf(Object target) {
        if (target == null) {
            return -1;
        }
        // Scans from the end so the highest matching index is found first.
        for (int i = size() - 1; i >= 0; i--) {
            if (target.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Deprecated
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }
}
