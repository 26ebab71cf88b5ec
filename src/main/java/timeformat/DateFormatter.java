package timeformat;

import java.util.Locale;

/** The trimmer's time labels, from whole seconds. */
public final class DateFormatter {
    private DateFormatter() {
    }

    /** A position: "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatTime(long seconds) {
        long h = seconds / 3600;
        long m = (seconds / 60) % 60;
        long s = seconds % 60;
        // e.g. 65 gives "01:05" and 3725 gives "1:02:05"; Locale.US keeps ASCII digits.
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** A length: "8 sec", or "1 min 5 sec" from a minute on. */
    public static String formatDuration(long seconds) {
        // e.g. 45 gives "45 sec" and 125 gives "2 min 5 sec".
        return seconds >= 60 ? (seconds / 60) + " min " + (seconds % 60) + " sec" : seconds + " sec";
    }

    /** A limit, as the trimmer's "too long" message names it. */
    public static String format(long seconds) {
        return formatDuration(seconds);
    }
}
