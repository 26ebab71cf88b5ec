// Stand-in for mobile-ffmpeg's Config: the return codes and the last command's output (see FFmpeg
// in this folder).
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    static volatile String lastCommandOutput = "";
    static volatile int lastReturnCode;

    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    public static int getLastReturnCode() {
        return lastReturnCode;
    }

    public static void printLastCommandOutput(int logPriority) {
        Log.println(logPriority, "mobile-ffmpeg", lastCommandOutput);
    }

    /**
     * Drops the callback, which mobile-ffmpeg calls during a run.
     */
    public static void enableStatisticsCallback(StatisticsCallback statisticsCallback) {
    }
}
