/*
 * Callbacks from the trimmer for extracted frame times, the sliding window's width and readiness.
 */
package app.videotrim;

import java.io.File;
import java.util.List;

public interface TrimmerCallback {

    void onFramesExtracted(File file, List<Long> frameTimes, int count);

    int getSlidingWindowWidth();

    void onReady();
}
