/*
 * Tracks a playback position that advances with the device's elapsed real time while started,
 * scaled by the playback speed. positionUs is a base value and startedAtMs records when that base
 * was taken. Setting new parameters or resetting the position rebases both, so a new speed applies
 * only from that moment on.
 */
package app.core3;

import android.os.SystemClock;

public final class StandaloneClock implements PlaybackClock {
    public PlaybackParams playbackParameters;
    public long positionUs;
    public boolean started;
    public long startedAtMs;

    public StandaloneClock() {
        this.playbackParameters = PlaybackParams.DEFAULT;
    }

    @Override
    public final long getPositionUs() {
        long position = this.positionUs;
        if (this.started) {
            long elapsedMs = SystemClock.elapsedRealtime() - this.startedAtMs;
            PlaybackParams params = this.playbackParameters;
            // At speed 1 the elapsed milliseconds are converted directly; otherwise they are
            // multiplied by usPerMs, so 10 ms elapsed at a usPerMs of 2000 adds 20000 us.
            position += params.speed == 1.0f ? TimeUtil.msToUs(elapsedMs) : elapsedMs * params.usPerMs;
        }
        return position;
    }

    @Override
    public final PlaybackParams getPlaybackParameters() {
        throw null;
    }

    @Override
    public final PlaybackParams setPlaybackParameters(PlaybackParams params) {
        if (this.started) {
            // Folds the time played at the old speed into positionUs before the speed changes, so
            // that earlier time is not rescaled.
            resetPositionUs(getPositionUs());
        }
        this.playbackParameters = params;
        return params;
    }

    public final void resetPositionUs(long positionUs) {
        this.positionUs = positionUs;
        // While stopped only the base value moves; startedAtMs is refreshed only while running.
        if (this.started) {
            this.startedAtMs = SystemClock.elapsedRealtime();
        }
    }

    public final void syncFrom(PlaybackClock clock) {
        resetPositionUs(clock.getPositionUs());
        this.playbackParameters = clock.getPlaybackParameters();
    }
}
