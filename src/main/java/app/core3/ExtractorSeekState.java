/*
 * Holds seek state for a stream. startSeek picks a position from the seek table, and the next read
 * reports that position once in encoded form; after that, read returns -1. createSeekMap needs
 * seekTimeUs to have been moved off the -1 set in the constructor.
 */
package app.core3;

public final class ExtractorSeekState implements PendingSeeker {
    public long seekPosition;
    public final StreamMetadata source;
    public final SeekTable seekTable;
    public long seekTimeUs;

    public ExtractorSeekState(StreamMetadata source, SeekTable seekTable) {
        this.source = source;
        this.seekTable = seekTable;
        this.seekTimeUs = -1L;
        this.seekPosition = -1L;
    }

    @Override
    public final void startSeek(long timeUs) {
        long[] points = (long[]) this.seekTable.values;
        // Overwrites any position still pending from an earlier startSeek with the table entry at
        // the index LongArrays.floorIndex returns for timeUs.
        this.seekPosition = points[LongArrays.floorIndex(points, timeUs, true)];
    }

    @Override
    public final SeekIndex createSeekMap() {
        // Fails the state check while seekTimeUs still holds the constructor's -1.
        StateChecks.checkState(this.seekTimeUs != -1);
        return new StreamSeekIndex(this.source, this.seekTimeUs);
    }

    @Override
    public final long read(InputReader input) {
        long position = this.seekPosition;
        // Encoded results are always -2 or lower, so they stay distinct from the plain -1: for
        // example, position 100 is reported as -102 and position 0 as -2.
        if (position >= 0) {
            // A pending position is reported once, encoded as -(position + 2).
            this.seekPosition = -1L;
            return -(position + 2);
        }
        // Returned when nothing is pending, which includes every call after the one that reported
        // the position.
        return -1L;
    }
}
