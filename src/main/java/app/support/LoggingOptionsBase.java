/*
 * Declares the three values LoggingOptions reads and compares in equals.
 */
package app.support;

public abstract class LoggingOptionsBase {
    public abstract int getFirelogEventType();

    public abstract String getLibraryName();

    public abstract boolean getEnableFirelog();
}
