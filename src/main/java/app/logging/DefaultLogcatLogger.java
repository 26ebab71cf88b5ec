/*
 * Adds nothing to AndroidLogger and inherits its level and logAtLevel.
 */
package app.logging;

public final class DefaultLogcatLogger extends AndroidLogger {
}
