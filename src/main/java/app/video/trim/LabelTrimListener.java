/*
 * Reacts to trim-bar events without changing the player's media. A drag start pauses playback, and
 * range changes are ignored. When a drag ends, the bounds are divided by 1000, the player seeks to
 * the new start when it differs, and the bounds are stored on the activity. The start, end and
 * duration labels are then rewritten.
 */
package app.video.trim;

import android.util.Log;
import android.widget.TextView;

import com.zaltevio.stickersforwhatsapp.videoeditor.ui.ActVideoTrimmer;
import com.zaltevio.stickersforwhatsapp.videotrimmerfinal.VideoTrimmerView;

import ralnodor.zaltevio.stickersforwhatsapp.R;

import com.google.android.exoplayer2.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

import timeformat.DateFormatter;

public final class LabelTrimListener implements VideoTrimmerView.TrimListener {
    public final ActVideoTrimmer activity;

    public LabelTrimListener(ActVideoTrimmer activity) {
        this.activity = activity;
    }

    @Override
    public final void onRangeChanged(long min, long max) {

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
        // Integer division truncates each bound, so minTime 12900 and maxTime 18100 store 12 and
        // 18.
        activity.startTime = minTime / 1000;
        activity.endTime = maxTime / 1000;
        // Each binding view is checked first, which throws NullPointerException if it is missing.
        Intrinsics.checkNotNull(activity.binding.startTimeView);
        ((TextView) activity.binding.startTimeView).setText(DateFormatter.formatTime(activity.startTime));
        Intrinsics.checkNotNull(activity.binding.endTimeView);
        ((TextView) activity.binding.endTimeView).setText(DateFormatter.formatTime(activity.endTime));
        // The duration comes from the raw difference rather than end minus start, so the example
        // above shows 5, not 6.
        long duration = (maxTime - minTime) / 1000;
        ((TextView) activity.findViewById(R.id.txt_cut_duration)).setText(DateFormatter.formatDuration(duration));
    }
}
