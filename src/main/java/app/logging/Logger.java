package app.logging;

import android.util.Log;

/**
 * The app's log: the type that AndroidLogger implements, and static calls that write a message to
 * Logcat under the app's tag.
 */
public interface Logger {

    /**
     * Every message is logged under this tag, so Logcat can be filtered by it.
     */
    String TAG = "StickersApp";

    static void log(String message) {
        Log.d(TAG, message);
    }

    static void logInfo(String message) {
        Log.i(TAG, message);
    }

    static void logError(String message) {
        Log.e(TAG, message);
    }
}
