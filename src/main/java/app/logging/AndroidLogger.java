/*
 * Sends a message to android.util.Log at debug, info, warning or error according to a numeric
 * type, and drops it when the type falls below the configured level.
 */
package app.logging;

import android.util.Log;

import java.util.HashSet;

import util.Levels;

public class AndroidLogger implements Logger {

    public final HashSet<String> loggableTags = null;
    public final int level;

    public AndroidLogger() {
        // Every instance starts at level 2, which logAtLevel compares through Levels.ordinal.
        level = 2;
    }

    public final void logAtLevel(int type, String tag, String message) {
        if (type == 0) {
            throw null;
        }
        // Type 1 logs with Log.d, 2 with Log.i, 3 with Log.w and 4 with Log.e; a larger type that
        // passes the level check throws in the default branch.
        int index = type - 1;
        boolean shouldLog;
        if (index >= Levels.ordinal(level)) {
            // With a tag filter set, debug messages are only logged for the listed tags
            shouldLog = loggableTags == null || index > 0 || loggableTags.contains(tag);
        } else {
            shouldLog = false;
        }
        if (shouldLog) {
            switch (index) {
                case 0:
                    Log.d(tag, message);
                    break;
                case 1:
                    Log.i(tag, message);
                    break;
                case 2:
                    Log.w(tag, message);
                    break;
                case 3:
                    Log.e(tag, message);
                    break;
                default:
                    throw new RuntimeException("Should not reach here!");
            }
        }
    }
}
