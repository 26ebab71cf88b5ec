// Stand-in for ExoPlayer (com.google.android.exoplayer2 is not served here). Nothing is decoded or
// drawn: prepare() reads the duration and frame size of the source file through
// MediaMetadataRetriever, and the position is a clock that runs while playing, wraps with
// REPEAT_MODE_ALL, and stays inside a ClippingMediaSource's range.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {
    private final List<Listener> listeners = new ArrayList<>();
    private MediaSource mediaSource;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private long durationMs = -9223372036854775807L;
    private VideoSize videoSize = VideoSize.UNKNOWN;
    private long basePositionMs;
    private long playingSince;

    SimpleExoPlayer(Context context) {
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        state = STATE_IDLE;
        basePositionMs = 0;
        playingSince = SystemClock.uptimeMillis();
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Prepares synchronously and goes straight to READY, calling listeners before returning;
     * ExoPlayer prepares asynchronously through BUFFERING and calls them later on its looper.
     */
    @Override
    public void prepare() {
        if (mediaSource == null) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mediaSource.path());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            long fileDuration = duration == null ? 0 : Long.parseLong(duration);
            durationMs = Math.max(0, Math.min(fileDuration, mediaSource.endMs()) - mediaSource.startMs());
            if (width != null && height != null) {
                videoSize = new VideoSize(Integer.parseInt(width), Integer.parseInt(height));
            }
            retriever.release();
        } catch (Exception e) {
            // A file that can't be read still ends READY with duration 0, where ExoPlayer would
            // report a player error.
            durationMs = 0;
        }
        state = STATE_READY;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPlaybackStateChanged(state);
            listener.onVideoSizeChanged(videoSize);
        }
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        basePositionMs = getCurrentPosition();
        playingSince = SystemClock.uptimeMillis();
        this.playWhenReady = playWhenReady;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && state == STATE_READY;
    }

    @Override
    public void seekTo(long positionMs) {
        basePositionMs = Math.max(0, positionMs);
        playingSince = SystemClock.uptimeMillis();
    }

    @Override
    public long getCurrentPosition() {
        long position = basePositionMs + (isPlaying() ? SystemClock.uptimeMillis() - playingSince : 0);
        if (durationMs <= 0) {
            return position;
        }
        // Playing past the end without repeat just holds at the duration while isPlaying stays
        // true; ExoPlayer would move to STATE_ENDED.
        return repeatMode == REPEAT_MODE_ALL ? position % durationMs : Math.min(position, durationMs);
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public VideoSize getVideoSize() {
        return videoSize;
    }

    @Override
    public void release() {
        playWhenReady = false;
        state = STATE_IDLE;
        listeners.clear();
    }
}
