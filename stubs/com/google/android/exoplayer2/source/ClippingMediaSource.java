// Stand-in for ExoPlayer (com.google.android.exoplayer2 is not served here): see SimpleExoPlayer.
package com.google.android.exoplayer2.source;

public final class ClippingMediaSource implements MediaSource {
    private final MediaSource mediaSource;
    private final long startPositionUs;
    private final long endPositionUs;

    public ClippingMediaSource(MediaSource mediaSource, long startPositionUs, long endPositionUs) {
        this.mediaSource = mediaSource;
        this.startPositionUs = startPositionUs;
        this.endPositionUs = endPositionUs;
    }

    @Override
    public String path() {
        return mediaSource.path();
    }

    @Override
    public long startMs() {
        return startPositionUs / 1000;
    }

    @Override
    public long endMs() {
        // A negative end here means zero duration, not ExoPlayer's end-of-source marker.
        return endPositionUs / 1000;
    }
}
