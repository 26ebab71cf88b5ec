/*
 * Stores parallel per-sample arrays of offsets, sizes, timestamps and flags, plus a maximum size.
 * It finds sync samples, which have bit 1 of their flags set, by starting at the index SearchUtil
 * returns for a time and scanning backward or forward.
 */
package app.core3;

public final class SampleTable {
    public final int[] flags;
    public final long[] timestamps;
    public final int maximumSize;
    public final long[] offsets;
    public final int[] sizes;
    public final int sampleCount;

    public SampleTable(long[] offsets, int[] sizes, int maximumSize, long[] timestamps, int[] flags) {
        // All four arrays must have the same length; a mismatch fails ArgumentChecks before any
        // field is assigned.
        int length = timestamps.length;
        ArgumentChecks.check(sizes.length == length);
        int offsetCount = offsets.length;
        ArgumentChecks.check(offsetCount == length);
        ArgumentChecks.check(flags.length == length);
        this.offsets = offsets;
        this.sizes = sizes;
        this.maximumSize = maximumSize;
        this.timestamps = timestamps;
        this.flags = flags;
        // sampleCount therefore equals the length of every array.
        this.sampleCount = offsetCount;
    }

    public final int findSyncIndexBefore(long timeUs) {
        int index = SearchUtil.floorIndex(this.timestamps, timeUs, false);
        while (index >= 0) {
            // Steps back until a flag has bit 1 set; for example, flags {1, 0, 0} scanned from
            // index 2 return index 0.
            if ((this.flags[index] & 1) != 0) {
                return index;
            }
            index--;
        }
        // -1 means no sync sample lies at or before the start index, which includes a negative
        // index returned by the search.
        return -1;
    }

    public final int findSyncIndexAfter(long timeUs) {
        int index = SearchUtil.ceilIndex(this.timestamps, timeUs, true, false);
        while (index < this.timestamps.length) {
            if ((this.flags[index] & 1) != 0) {
                return index;
            }
            index++;
        }
        // -1 means no sync sample lies between the start index and the end of the table.
        return -1;
    }
}
