/*
 * Views a window of a parent ImmutableList, starting at offset and spanning length elements,
 * translating each index by offset. A sublist of it is requested from the parent with shifted
 * bounds; for offset 2, subList(1, 3) asks the parent for 3 to 5.
 */
package app.support;

public final class SubList extends ImmutableList {
    public final transient int offset;
    public final ImmutableList list;
    public final transient int length;

    public SubList(ImmutableList list, int offset, int length) {
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    public final int internalArrayEnd() {
        // Positions are relative to the parent's own start, so nested offsets add up.
        return this.list.internalArrayStart() + this.offset + this.length;
    }

    public final int internalArrayStart() {
        return this.list.internalArrayStart() + this.offset;
    }

    public final Object get(int index) {
        androidx.lifecycle.d_2.h(index, this.length);
        return this.list.get(index + this.offset);
    }

    public final Object[] internalArray() {
        return this.list.internalArray();
    }

    public final ImmutableList subList(int fromIndex, int toIndex) {
        androidx.lifecycle.d_2.u(fromIndex, toIndex, this.length);
        return this.list.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    public final int size() {
        return this.length;
    }
}
