/*
 * Formats messages, adds an optional prefix and passes them with a fixed tag to logAtLevel:
 * verbose uses type 1, info 3 and error 4, which become Log.d, Log.w and Log.e. The wrapped Logger
 * must be an AndroidLogger, because every call casts it.
 */
package app.logging;

import androidx.activity.j_2;

import java.io.PrintWriter;
import java.io.StringWriter;

import text.StringConcat;
import util.Levels;

public final class PrefixedLogger {

    public final Logger logger;
    public final String tag;
    public final String prefix;

    public PrefixedLogger(Logger logger, String tag, String prefix) {
        this.logger = logger;
        this.tag = tag;
        this.prefix = prefix;
    }

    public final void verbose(String format, Throwable throwable, Object... args) {
        // Only verbose checks isLoggable() before formatting; info and error always format, and
        // logAtLevel applies its own level check.
        if (isLoggable()) {
            String message = formatMessage(format, args);

            if (throwable != null) {
                message = StringConcat.builder(message, "\n").append(stackTraceOf(throwable)).toString();
            }
            System.currentTimeMillis();
            ((AndroidLogger) logger).logAtLevel(1, tag, message);
        }
    }

    public final void error(String message, Throwable throwable) {
        // throwable must be non-null, because stackTraceOf calls printStackTrace on it; verbose
        // alone accepts null.
        final String logMessage = formatMessage(message) + "\n" + stackTraceOf(throwable);
        System.currentTimeMillis();
        ((AndroidLogger) logger).logAtLevel(4, tag, logMessage);
    }

    public final boolean isLoggable() {
        return (Levels.ordinal(((AndroidLogger) logger).level) <= 0);
    }

    public final String formatMessage(String message, Object... args) {
        // String.format runs only when arguments are given, so a message containing % with no
        // arguments passes through unchanged.
        message = (args.length > 0) ? String.format(message, args) : message;
        return (prefix != null) ? j_2.f(new StringBuilder(), this.prefix, " - ", message) : message;
    }

    public static String stackTraceOf(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public final void info(String message) {
        String logMessage = formatMessage(message);
        System.currentTimeMillis();
        ((AndroidLogger) logger).logAtLevel(3, tag, logMessage);
    }

}
