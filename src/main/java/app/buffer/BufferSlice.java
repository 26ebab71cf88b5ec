/*
 * Copies the buffer, offset and size of a BufferSource into final fields, rejecting a null source
 * with a NullPointerException.
 */
package app.buffer;

import java.nio.ByteBuffer;
import java.util.Objects;

import media.BufferSource;

public final class BufferSlice {
    public final ByteBuffer buffer;
    public final int offset;
    public final int size;

    public BufferSlice(BufferSource source) {
        Objects.requireNonNull(source, "null reference");
        this.buffer = source.buffer;
        this.offset = source.offset;
        this.size = source.size;
    }
}
