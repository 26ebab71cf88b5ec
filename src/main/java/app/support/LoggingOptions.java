/*
 * Holds a library name, a Firelog switch and an event type as an immutable value. Equality accepts
 * any LoggingOptionsBase and compares the three values through its getters, so an instance of
 * another subclass with the same values is equal. libraryName must be non-null, since equals,
 * hashCode and toString call methods on it.
 */
package app.support;

public final class LoggingOptions extends LoggingOptionsBase {
    public final boolean enableFirelog;
    public final int firelogEventType;
    public final String libraryName;

    public LoggingOptions(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    public final int getFirelogEventType() {
        return this.firelogEventType;
    }

    public final String getLibraryName() {
        return this.libraryName;
    }

    public final boolean getEnableFirelog() {
        return this.enableFirelog;
    }

    public final boolean equals(Object obj) {
        boolean result = true;
        if (obj != this) {
            if (obj instanceof LoggingOptionsBase) {
                LoggingOptionsBase other = (LoggingOptionsBase) obj;
                if (!this.libraryName.equals(other.getLibraryName())
                        || this.enableFirelog != other.getEnableFirelog()
                        || this.firelogEventType != other.getFirelogEventType()) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Each step XORs in one field and multiplies by 1000003; the boolean contributes 1231 when
     * true and 1237 when false, the same values Boolean.hashCode uses.
     */
    public final int hashCode() {
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003 ^ (true != this.enableFirelog ?
                1237 : 1231)) * 1000003 ^ this.firelogEventType;
    }

    public final String toString() {
        String str = this.libraryName;
        boolean bool = this.enableFirelog;
        int n = this.firelogEventType;
        // The extra 84 covers the fixed text (32 + 16 + 19 + 1 = 68 characters), "false" (5) and
        // the longest int (11).
        StringBuilder sb = new StringBuilder(str.length() + 84);
        sb.append("MLKitLoggingOptions{libraryName=");
        sb.append(str);
        sb.append(", enableFirelog=");
        sb.append(bool);
        sb.append(", firelogEventType=");
        sb.append(n);
        sb.append("}");
        return sb.toString();
    }
}
