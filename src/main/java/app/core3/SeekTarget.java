/*
 * Declares callbacks for typed events, times, and seeking an input to a position.
 */
package app.core3;

public interface SeekTarget {
    void onEvent(int type, long value);
    void onTime(long timeUs);
    boolean seekTo(InputReader input, long position);
}
