package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's boolean flags (consent given, first display done, rated, server result seen ...), kept in
 * one preferences file; a missing flag reads as false.
 */
public final class AppPreferences {

    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        // The application context is used so this object never holds on to an activity;
        // MODE_PRIVATE keeps the file to this app.
        preferences = context.getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        // Each call builds a new wrapper, but all of them read and write the same "AppPreferences"
        // file.
        return new AppPreferences(context);
    }

    /** The preferences file itself, for callers that read or write other types. */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background; a read right after already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }
}
