package logging;

import android.util.Log;

/**
 * The app's debug log: each message goes to Logcat at debug level under the tag "Logger".
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String message) {
        Log.d("Logger", message);
    }
}
