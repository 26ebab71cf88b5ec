/*
 * Defines three constants that name how a buffer overflow is handled: suspend, drop the oldest or
 * drop the latest.
 */
package app.buffer2;

public enum OverflowPolicy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
