// Stand-in for ExoPlayer (com.google.android.exoplayer2 is not served here): see SimpleExoPlayer.
package com.google.android.exoplayer2.util;

import java.util.Formatter;

public final class Util {
    /** Formats a time in milliseconds as [h:]mm:ss, as ExoPlayer's Util does. */
    public static String getStringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        builder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
