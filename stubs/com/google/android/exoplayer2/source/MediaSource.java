// Stand-in for ExoPlayer (com.google.android.exoplayer2 is not served here): see SimpleExoPlayer.
package com.google.android.exoplayer2.source;

public interface MediaSource {
    /** The file the stand-in player reads the duration and frame size from. */
    String path();

    default long startMs() {
        return 0;
    }

    default long endMs() {
        return Long.MAX_VALUE;
    }
}
