/*
 * Reads every second slot of a shared key/value array, starting at offset; index i maps to slot 2i
 * + offset, so offset 1 and index 0 read slot 1. A null slot makes get throw.
 */
package app.support;

import java.util.Objects;

public final class ImmutableMapValues extends ImmutableList {
    public final transient Object[] array;
    public final transient int length;
    public final transient int offset;

    public ImmutableMapValues(Object[] array, int offset, int length) {
        this.array = array;
        this.offset = offset;
        this.length = length;
    }

    public final Object get(int index) {
        androidx.lifecycle.d_2.h(index, this.length);
        return Objects.requireNonNull(this.array[index + index + this.offset]);
    }

    public final int size() {
        return this.length;
    }
}
