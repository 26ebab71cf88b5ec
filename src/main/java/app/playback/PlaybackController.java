/*
 * Wraps a player built in the constructor and listens to both player events and a time bar,
 * driving a position-update loop on a Handler. Play-state changes, timeline changes, the
 * no-argument v callback and finished seeks all call scheduleUpdate. That method reports the
 * current position to the PositionListener and then reposts itself unless the playback state is 1
 * or 4. Only the most recently posted runnable is tracked, and each reschedule cancels it first,
 * so at most one update is pending. Most other callbacks only null-check their arguments, and
 * errors are only logged.
 */
package app.playback;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.exoplayer2.ui.e_2;

import j8.s_2;

import java.util.List;

import ads.d1_2;
import ads.e2_2;
import ads.g1_2;
import ads.j2_2;
import ads.k2_2;
import ads.o_2;
import ads.q1_2;
import ads.r;
import ads.t1_2;
import ads.u1_2;

import x7.i0_2;

import z9.Intrinsics;

public final class PlaybackController implements
        u1_2.c_2,
        e_2.a_2 {
    public e2_2 player;
    public PositionListener positionListener;
    public final Handler handler;
    public Runnable pendingUpdate;

    public PlaybackController(Context context) {
        Intrinsics.checkNotNull(context);
        r.b_2 builder = new r.b_2(context);
        // A builder may only be used once
        m8.a_2.d(!builder.q);
        builder.q = true;
        this.player = new e2_2(builder);
        e2_2 exoPlayer = this.player;
        Intrinsics.checkNotNull(exoPlayer);
        exoPlayer.D(2);
        e2_2 exoPlayer2 = this.player;
        Intrinsics.checkNotNull(exoPlayer2);
        // Registering this object is what routes player events into the callbacks below, and
        // through them into the update loop.
        exoPlayer2.u(this);
        // The no-argument Handler binds to the constructing thread's Looper, so construction must
        // happen on a thread that has one, and every update runs on that thread.
        this.handler = new Handler();
    }

    @Override
    public final void Z(q1_2 error) {
        String tag = "TAG";
        StringBuilder codeMessage = new StringBuilder();
        // In this overload the error may be null, in which case "null" is logged for both the code
        // and the name.
        Log.d(tag, codeMessage.append("onPlayerErrorCalled: ").append(error != null ? Integer.valueOf(error.t) : null).toString());
        String nameTag = "TAG";
        StringBuilder nameMessage = new StringBuilder();
        Log.d(nameTag, nameMessage.append("onPlayerErrorCalled: ").append(error != null ? error.a() : null).toString());
    }

    /**
     * Removes only the runnable stored in pendingUpdate and leaves the field set, so repeated
     * calls are harmless.
     */
    public final void cancelScheduledUpdate() {
        Runnable update = this.pendingUpdate;
        if (update != null) {
            this.handler.removeCallbacks(update);
        }

    }

    public final void seekTo(long position) {
        e2_2 exoPlayer = this.player;
        Intrinsics.checkNotNull(exoPlayer);
        exoPlayer.b0(position);
    }

    public final void scheduleUpdate() {
        PositionListener playerListener = this.positionListener;
        long position;
        // Without a listener the notification is skipped, but the loop below still reschedules
        // itself.
        if (playerListener != null) {
            e2_2 exoPlayer = this.player;
            Intrinsics.checkNotNull(exoPlayer);
            position = exoPlayer.Y();
            e2_2 exoPlayer2 = this.player;
            Intrinsics.checkNotNull(exoPlayer2);
            // The result of M() is read and then discarded here, so this branch does not change
            // what the listener receives.
            if (exoPlayer2.M() != -9223372036854775807L) {
                e2_2 exoPlayer3 = this.player;
                Intrinsics.checkNotNull(exoPlayer3);
                exoPlayer3.M();
            }
            e2_2 exoPlayer4 = this.player;
            Intrinsics.checkNotNull(exoPlayer4);
            exoPlayer4.f0();
            exoPlayer4.b.k0();
            // Every tick passes the position read above to onPlaybackStopped, not to
            // onPositionChanged.
            playerListener.onPlaybackStopped(position);
        }

        e2_2 exoPlayer1 = this.player;
        Intrinsics.checkNotNull(exoPlayer1);
        position = exoPlayer1.Y();
        exoPlayer1 = this.player;
        Intrinsics.checkNotNull(exoPlayer1);
        int playbackState = exoPlayer1.r();
        // In state 1 or 4 nothing is posted, so the loop stops until a callback calls
        // scheduleUpdate again.
        if (playbackState != 1) {
            if (playbackState != 4) {
                exoPlayer1 = this.player;
                Intrinsics.checkNotNull(exoPlayer1);
                long delayMs;
                // Aligned delays apply only when o() is true and the state is 3; every other case
                // polls once a second.
                if (exoPlayer1.o() && playbackState == 3) {
                    // Align the next update with the next full second of playback
                    delayMs = 1000L - position % 1000L;
                    long minDelayMs = 200L;
                    if (delayMs < minDelayMs) {
                        delayMs += 1000L;
                    }
                } else {
                    delayMs = 1000L;
                }

                // Cancelling before posting keeps any earlier pending runnable from running
                // alongside the new one and doubling the update rate.
                cancelScheduledUpdate();
                // The method reference calls scheduleUpdate again, which is what makes the updates
                // repeat.
                Runnable runnable = this::scheduleUpdate;
                this.pendingUpdate = runnable;
                this.handler.postDelayed(runnable, delayMs);
            }
        }
    }

    @Override
    public final void B(n8.w_2 videoSize) {
        Intrinsics.checkNotNullParameter(videoSize, "videoSize");
        PositionListener listener = this.positionListener;
        if (listener != null) {
            e2_2 durationSource = this.player;
            Intrinsics.checkNotNull(durationSource);
            // The listener receives the value of M() through onPositionChanged, and the Y() result
            // below is discarded.
            long duration = durationSource.M();
            e2_2 positionSource = this.player;
            Intrinsics.checkNotNull(positionSource);
            positionSource.Y();
            listener.onPositionChanged(duration);
        }

    }

    @Override
    public final void C(int playbackSuppressionReason) {
    }

    @Override
    public final void J(boolean playWhenReady, int playbackState) {
        // Any change in play-when-ready or playback state restarts the loop, including after it
        // stopped in state 1 or 4.
        this.scheduleUpdate();
    }

    @Override
    public final void K(k2_2 tracksInfo) {
        Intrinsics.checkNotNullParameter(tracksInfo, "tracksInfo");
    }

    @Override
    public final void L(q1_2 error) {
        Intrinsics.checkNotNullParameter(error, "error");
        String tag = "TAG";
        StringBuilder codeMessage = new StringBuilder();
        Log.d(tag, codeMessage.append("onPlayerErrorCalled: ").append(error.t).toString());
        String nameTag = "TAG";
        StringBuilder nameMessage = new StringBuilder();
        Log.d(nameTag, nameMessage.append("onPlayerErrorCalled: ").append(error.a()).toString());
    }

    @Override
    public final void M(e_2 timeBar, long position) {
        Intrinsics.checkNotNullParameter(timeBar, "timeBar");
        // Seeking before rescheduling means the immediate tick reports the new position and the
        // next delay is aligned to it.
        this.seekTo(position);
        this.scheduleUpdate();
    }

    @Override
    public final void O(i0_2 trackGroups, s_2 trackSelections) {
        Intrinsics.checkNotNullParameter(trackGroups, "trackGroups");
        Intrinsics.checkNotNullParameter(trackSelections, "trackSelections");
    }

    @Override
    public final void P(int repeatMode) {
    }

    @Override
    public final void Q(g1_2 mediaMetadata) {
        Intrinsics.checkNotNullParameter(mediaMetadata, "mediaMetadata");
    }

    @Override
    public final void R(boolean shuffleModeEnabled) {
    }

    @Override
    public final void S(float volume) {
    }

    @Override
    public final void T(u1_2.a_2 availableCommands) {
        Intrinsics.checkNotNullParameter(availableCommands, "availableCommands");
    }

    @Override
    public final void U(int reason) {
    }

    @Override
    public final void V(boolean playWhenReady, int reason) {
    }

    @Override
    public final void W(j2_2 timeline, int reason) {
        Intrinsics.checkNotNullParameter(timeline, "timeline");
        this.scheduleUpdate();
    }

    @Override
    public final void a0(e_2 timeBar, long position) {
        Intrinsics.checkNotNullParameter(timeBar, "timeBar");
    }

    @Override
    public final void b0(t1_2 playbackParameters) {
        Intrinsics.checkNotNullParameter(playbackParameters, "playbackParameters");
    }

    @Override
    public final void c() {
    }

    @Override
    public final void c0(e_2 timeBar, long position, boolean canceled) {
        Intrinsics.checkNotNullParameter(timeBar, "timeBar");
        // The seek happens whether or not the scrub was canceled, so a canceled scrub still moves
        // playback to its last position.
        this.seekTo(position);
        this.scheduleUpdate();
    }

    @Override
    public final void d(o7.a_2 metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
    }

    @Override
    public final void d0(u1_2 player, u1_2.b_2 events) {
        Intrinsics.checkNotNullParameter(player, "player");
    }

    @Override
    public final void f0(boolean isLoading) {
    }

    @Override
    public final void g0(int width, int height) {
    }

    @Override
    public final void i0(u1_2.d_2 oldPosition, u1_2.d_2 newPosition, int reason) {
        Intrinsics.checkNotNullParameter(oldPosition, "oldPosition");
        Intrinsics.checkNotNullParameter(newPosition, "newPosition");
    }

    @Override
    public final void j0(d1_2 mediaItem, int reason) {
    }

    @Override
    public final void k() {
    }

    @Override
    public final void l() {
    }

    @Override
    public final void l0(o_2 deviceInfo) {
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
    }

    @Override
    public final void m(boolean enabled) {
    }

    @Override
    public final void m0(int volume, boolean muted) {
    }

    @Override
    public final void n0(boolean enabled) {
    }

    @Override
    public final void s(List<z7.a_2> cues) {
        Intrinsics.checkNotNullParameter(cues, "cues");
    }

    @Override
    public final void v() {
        this.scheduleUpdate();
    }



    /**
     * onPositionChanged is fed by the video-size callback with the value of M(), while
     * onPlaybackStopped is fed by every update tick with the current position.
     */
    public interface PositionListener {
        void onPositionChanged(long timeMs);

        void onPlaybackStopped(long timeMs);
    }
}
