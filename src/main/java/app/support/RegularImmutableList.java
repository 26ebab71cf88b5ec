/*
 * Backs an immutable list with an array and a length, reading only the first length slots.
 * internalArray hands out the array itself rather than a copy, and SubList offsets build on
 * internalArrayStart. get throws on a null slot, and EMPTY2 is the shared zero-length instance.
 */
package app.support;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableList {
    public static final RegularImmutableList EMPTY2 = new RegularImmutableList(new Object[0], 0);

    public final transient Object[] array;
    public final transient int length;

    public RegularImmutableList(Object[] array, int length) {
        this.array = array;
        this.length = length;
    }

    public final int copyIntoArray(Object[] dst) {
        System.arraycopy(this.array, 0, dst, 0, this.length);
        return this.length;
    }

    public final int internalArrayEnd() {
        return this.length;
    }

    public final int internalArrayStart() {
        return 0;
    }

    public final Object get(int index) {
        androidx.lifecycle.d_2.h(index, this.length);
        return Objects.requireNonNull(this.array[index]);
    }

    public final Object[] internalArray() {
        return this.array;
    }

    public final int size() {
        return this.length;
    }
}
