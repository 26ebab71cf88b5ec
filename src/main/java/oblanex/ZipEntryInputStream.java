/*
 * Reads a ZIP archive entry by entry. nextEntry parses each local file header with
 * ZipHeaderParser, after which the read methods return exactly that entry's compressed bytes,
 * counting remaining down to zero. reachedEnd marks an underlying stream that ran short, and
 * finished marks the parser's end-of-archive header. Once either is set, reads return -1 and
 * nextEntry returns an empty placeholder entry.
 */
package oblanex;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class ZipEntryInputStream extends FilterInputStream {
    public boolean reachedEnd = false;
    public boolean finished = false;
    public final ZipHeaderParser headerParser = new ZipHeaderParser();
    public long remaining;
    public byte[] buffer = new byte[4096];

    public ZipEntryInputStream(InputStream inputStream) {
        super(inputStream);
    }

    /**
     * Maps end of stream (-1) to 0, so callers detect a shortfall by comparing byte counts instead
     * of checking for -1.
     */
    public final int readSafe(byte[] bytes, int offset, int length) throws IOException {
        return Math.max(0, super.read(bytes, offset, length));
    }

    /**
     * Tries at most two reads to get length bytes. On success all length bytes go to the parser.
     * On failure only the first read's bytes are fed, and false is returned.
     */
    public final boolean fillBuffer(int length) throws IOException {
        int bufferSize = readSafe(this.buffer, 0, length);
        if (bufferSize != length) {
            int remaining = length - bufferSize;
            if (readSafe(this.buffer, bufferSize, remaining) != remaining) {
                this.headerParser.feed(this.buffer, 0, bufferSize);
                return false;
            }
        }
        this.headerParser.feed(this.buffer, 0, length);
        return true;
    }

    public final ZipEntry nextEntry() throws IOException {
        ZipEntry entry;
        // A header can only be parsed at an entry boundary, so any unread part of the current
        // entry is consumed first. read returns -1 once remaining reaches zero.
        if (this.remaining > 0) {
            // Skip what is left of the current entry
            do {
            } while (read(this.buffer) != -1);
        }
        if (this.reachedEnd || this.finished) {
            return new ZipEntry(null, -1, -1, false, false, null);
        }
        // 30 bytes: fixed part of a local file header
        if (!fillBuffer(30)) {
            // A short header read marks the stream as truncated, and the parser's result for the
            // partial data is returned as is.
            this.reachedEnd = true;
            return this.headerParser.nextHeader();
        }
        ZipEntry entry2 = this.headerParser.nextHeader();
        if (entry2.endOfArchive) {
            this.finished = true;
            return entry2;
        }
        // The all-ones 32-bit size is the ZIP marker that says the real size is stored in a ZIP64
        // extra field, which is not handled here.
        if (entry2.compressedSize == 4294967295L) {
            throw new Zip64UnsupportedException("Files bigger than 4GiB are not supported.");
        }
        // The parser's length covers the whole header and 30 bytes are already consumed, so this
        // is what remains. For a length of 66, another 36 bytes are read.
        long bufferSize2 = (long)(this.headerParser.length - 30);
        int bufferSize = this.buffer.length;
        // The buffer doubles until it fits: 10000 needed bytes grow 4096 to 8192 and then to
        // 16384.
        if (bufferSize2 > bufferSize) {
            do {
                bufferSize *= 2;
            } while (bufferSize < bufferSize2);
            this.buffer = Arrays.copyOf(this.buffer, bufferSize);
        }
        if (!fillBuffer((int)bufferSize2)) {
            this.reachedEnd = true;
            return this.headerParser.nextHeader();
        }
        entry = this.headerParser.nextHeader();
        // remaining is set only after a complete header, so the next reads serve this entry's
        // compressed bytes.
        this.remaining = entry.compressedSize;
        return entry;
    }

    @Override
    public final int read(byte[] bytes) throws IOException {
        return read(bytes, 0, bytes.length);
    }

    @Override
    public final int read(byte[] bytes, int offset, int length) throws IOException {
        // Each read is capped at remaining, so bytes of the following header are never handed out.
        // With 100 remaining and a 4096-byte request, at most 100 bytes come back.
        if (this.remaining > 0 && !this.reachedEnd) {
            int bufferSize = readSafe(bytes, offset, (int) Math.min(this.remaining, length));
            this.remaining -= bufferSize;
            // Zero bytes inside an entry means the source ended early. The stream is marked
            // truncated, this call returns 0, and later calls return -1.
            if (bufferSize == 0) {
                this.reachedEnd = true;
                bufferSize = 0;
            }
            return bufferSize;
        }
        return -1;
    }
}
