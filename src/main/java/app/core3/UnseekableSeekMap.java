/*
 * Provides a fixed seek map with no known end position that maps every position to time 0.
 */
package app.core3;

public final class UnseekableSeekMap extends FixedSeekMap implements PositionSeeker {
    public UnseekableSeekMap() {
        super(-9223372036854775807L, 0L);
    }

    @Override
    public final long endPosition() {
        return -1L;
    }

    @Override
    public final long timeAtPosition(long position) {
        return 0L;
    }
}
