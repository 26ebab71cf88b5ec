/*
 * Error value that adds an extra int code, a long timestamp and a detail string to ErrorBase's
 * code and message.
 */
package oblanex;

import dispatch.ErrorBase;

public final class SessionErrorWithDetails extends ErrorBase {
    public final int extraCode;
    public final long timestamp;
    public final String detail;

    public SessionErrorWithDetails(int i, String str, int i2, long j, String str2) {
        super(i, str);
        this.extraCode = i2;
        this.timestamp = j;
        this.detail = str2;
    }
}
