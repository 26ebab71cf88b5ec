/*
 * Error value that adds an extra int code and a long timestamp to the code and message kept by
 * ErrorBase.
 */
package oblanex;

import dispatch.ErrorBase;

public final class ErrorWithTimestamp extends ErrorBase {
    public final int extraCode;
    public final long timestamp;

    public ErrorWithTimestamp(int i, String str, int i2, long j) {
        super(i, str);
        this.extraCode = i2;
        this.timestamp = j;
    }
}
