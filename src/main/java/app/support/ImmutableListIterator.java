/*
 * Walks an ImmutableList by index with a cursor that lies between elements, ranging from 0 up to
 * the size captured at construction. next reads at the cursor and then advances, previous steps
 * back and then reads, so nextIndex is the cursor and previousIndex is the cursor minus one.
 */
package app.support;

import java.util.NoSuchElementException;

public final class ImmutableListIterator extends UnmodifiableListIterator {
    /**
     * Fixed when the iterator is made; the list's size is not read again.
     */
    public final int end;
    public final ImmutableList list;
    public int cursor;

    public ImmutableListIterator(ImmutableList list, int index) {
        int size = list.size();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(androidx.lifecycle.d_2.A(index, size, "index"));
        } else {
            this.end = size;
            this.cursor = index;
            this.list = list;
        }
    }

    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            return this.list.get(this.cursor++);
        }
    }

    public final Object previous() {
        if (!this.hasPrevious()) {
            throw new NoSuchElementException();
        } else {
            return this.list.get(--this.cursor);
        }
    }

    public final boolean hasNext() {
        return this.cursor < this.end;
    }

    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    public final int nextIndex() {
        return this.cursor;
    }

    public final int previousIndex() {
        return this.cursor - 1;
    }
}
