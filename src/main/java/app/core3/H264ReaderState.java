/*
 * Holds the mutable state of a reader: its sample output, two SparseArrays of picture and sequence
 * parameters keyed by int, flags for prepared and started, byte counters, and first and last
 * timestamps.
 */
package app.core3;

import android.util.SparseArray;

public final class H264ReaderState {
    public final SampleOutput output;
    public boolean prepared;
    public int sampleCount;
    public boolean started;
    public final SparseArray<PictureParams> streams = new SparseArray<>();
    public final SparseArray<SequenceParams> programs = new SparseArray<>();
    public long pendingBytes;
    public long consumedBytes;
    public long firstTimestamp;
    public long lastTimestamp;

    public H264ReaderState(SampleOutput output) {
        this.output = output;
        byte[] headerData = new byte[128];
        new BitReader(headerData, 0, 0);
        this.started = false;
    }
}
