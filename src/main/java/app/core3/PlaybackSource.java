/*
 * Declares what a playback source offers: listener registration, enabling, disabling, preparing
 * and releasing callers, creating periods at a start position and releasing them, a timeline
 * query, and start, stop and reset.
 */
package app.core3;

import android.os.Handler;

public interface PlaybackSource {

    MediaTimeline getTimeline();

    void removeListener(SourceListener listener);

    void enable(SourceCaller caller);

    void disable(SourceCaller caller);

    void addEventListener(Handler handler, SessionListener listener);

    SourcePeriod createPeriod(PeriodId periodId, BufferAllocator allocator, long startPositionUs);

    void releasePeriod(SourcePeriod period);

    void prepare(SourceCaller caller, TransferObserver observer);

    void releaseCaller(SourceCaller caller);

    void addListener(Handler handler, SourceListener listener);

    void start();

    void stop();

    void reset();

}
