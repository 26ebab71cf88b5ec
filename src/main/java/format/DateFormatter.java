package format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Texts of the media grids: a section date for the fast-scroll popup and a video's length. */
public final class DateFormatter {
    /** E.g. "Mar 2024" for a time in March 2024 (milliseconds since the epoch). */
    public String format(long timeMillis) {
        // A new SimpleDateFormat each call, as the class is not thread-safe; the month name
        // follows the device locale.
        return new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(new Date(timeMillis));
    }

    /** E.g. "1:05" for 65000 ms. */
    public String formatDuration(long durationMillis) {
        long seconds = durationMillis / 1000;
        // Minutes are not capped at 60: 3725000 ms gives "62:05".
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
