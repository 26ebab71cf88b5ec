// Stand-in for mobile-ffmpeg's StatisticsCallback: registered by the app, never called here (the
// child ffmpeg process reports no statistics).
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
