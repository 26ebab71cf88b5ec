/*
 * Connects trim-bar events to the activity's ExoPlayer. A drag start pauses playback. Each range
 * change rebuilds the player's source so that only the selected span plays, and resumes playback.
 * When a drag ends, the bounds divided by 1000 are stored on the activity, the player seeks to a
 * changed start, and the start, end and duration labels are updated.
 */
package app.video.trim;

import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import com.zaltevio.stickersforwhatsapp.videoeditor.ui.ActVideoTrimmer;
import com.zaltevio.stickersforwhatsapp.videotrimmerfinal.VideoTrimmerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import ralnodor.zaltevio.stickersforwhatsapp.R;

import kotlin.jvm.internal.Intrinsics;

import timeformat.DateFormatter;

public final class PlayerTrimListener implements VideoTrimmerView.TrimListener {
    public final ActVideoTrimmer activity;

    public PlayerTrimListener(ActVideoTrimmer activity) {
        this.activity = activity;
    }

    @Override
    public final void onRangeChanged(long min, long max) {
        Uri uri = activity.videoUri;
        // This throws NullPointerException when no video URI has been set on the activity.
        Intrinsics.checkNotNull(uri);

        // The activity's lazily created value is cast to DataSource.Factory and used to read the
        // video at that URI.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory((DataSource.Factory) activity.lazyAppName.getValue())
                .createMediaSource(MediaItem.fromUri(uri));

        // play only the selected range
        ClippingMediaSource clippingMediaSource = new ClippingMediaSource(mediaSource, min * 1000, max * 1000);

        ExoPlayer player = activity.player;
        // Playback is switched back on here after onTrimStarted paused it, and every player access
        // is skipped when the player is null.
        if (player != null)
            player.setPlayWhenReady(true);
        ExoPlayer currentPlayer = activity.player;
        if (currentPlayer != null) {
            currentPlayer.setMediaSource(clippingMediaSource);
        }
    }

    @Override
    public final void onTrimStarted() {
        ExoPlayer player = activity.player;
        if (player != null)
            player.setPlayWhenReady(false);
    }

    @Override
    public final void onTrimEnded(long minTime, long maxTime) {
        Log.d("TAG", "onSelectRangeCalled: yes");
        if (activity.startTime != minTime) {
            activity.seekTo(minTime / 1000);
        }
        // Integer division truncates the bounds, so maxTime 18100 stores 18.
        activity.startTime = minTime / 1000;
        activity.endTime = maxTime / 1000;
        Intrinsics.checkNotNull(activity.binding.startTimeView);
        ((TextView) activity.binding.startTimeView).setText(DateFormatter.formatTime(activity.startTime));
        Intrinsics.checkNotNull(activity.binding.endTimeView);
        ((TextView) activity.binding.endTimeView).setText(DateFormatter.formatTime(activity.endTime));
        // The duration uses the raw difference: 12900 to 18100 shows 5, even though the stored
        // bounds differ by 6.
        long duration = (maxTime - minTime) / 1000;
        ((TextView) activity.findViewById(R.id.txt_cut_duration)).setText(DateFormatter.formatDuration(duration));
    }
}
