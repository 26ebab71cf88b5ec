package app.video.trim;

import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import com.zaltevio.stickersforwhatsapp.videoeditor.ui.ActVideoTrimmer;
import com.zaltevio.stickersforwhatsapp.videotrimmerfinal.VideoTrimmerView;

import datasource.DataReader;

import ralnodor.zaltevio.stickersforwhatsapp.R;

import ads.MediaEntry;
import ads.TrimVideoController;

import source.ClippedSource;
import source.ProgressiveSource;

import runtime.Checks;

import timeformat.DateFormatter;

/**
 * Trim listener that rebuilds the player source on every range change, so playback covers only the
 * selected range.
 */
public final class PlayerTrimListener implements VideoTrimmerView.TrimListener {
    public final ActVideoTrimmer activity;

    public PlayerTrimListener(ActVideoTrimmer activity) {
        this.activity = activity;
    }

    @Override
    public final void onRangeChanged(long min, long max) {
        Uri uri = activity.videoUri;
        // Throws if no video has been chosen yet.
        Checks.requireNotNull(uri);

        ProgressiveSource mediaSource = new ProgressiveSource.Factory((DataReader.Factory) activity.lazyAppName.getValue())
                .create(MediaEntry.fromUri(uri));

        // play only the selected range
        ClippedSource clippingMediaSource = new ClippedSource(mediaSource, min * 1000, max * 1000);

        TrimVideoController player = activity.player;
        // Resumes the playback that onTrimStarted paused.
        if (player != null)
            player.setPlayWhenReady(true);
        TrimVideoController currentPlayer = activity.player;
        if (currentPlayer != null) {
            // Checks the calling thread before the core's source is replaced.
            currentPlayer.verifyThread();
            currentPlayer.core.setSource(clippingMediaSource);
        }
    }

    @Override
    public final void onTrimStarted() {
        TrimVideoController player = activity.player;
        if (player != null)
            player.setPlayWhenReady(false);
    }

    @Override
    public final void onTrimEnded(long minTime, long maxTime) {
        Log.d("TAG", "onSelectRangeCalled: yes");
        if (activity.startTime != minTime) {
            activity.seekTo(minTime / 1000);
        }
        // Stored values are the raw times divided by 1000 and truncated, for example 12500 becomes
        // 12.
        activity.startTime = minTime / 1000;
        activity.lastTime = maxTime / 1000;
        // Throws if the binding has no start or end time view.
        Checks.requireNotNull(activity.binding.startTimeView);
        ((TextView) activity.binding.startTimeView).setText(DateFormatter.formatTime(activity.startTime));
        Checks.requireNotNull(activity.binding.endTimeView);
        ((TextView) activity.binding.endTimeView).setText(DateFormatter.formatTime(activity.lastTime));
        // The difference is taken before dividing, so 12500 to 17400 gives 4900 / 1000 = 4 after
        // integer truncation.
        long duration = (maxTime - minTime) / 1000;
        ((TextView) activity.findViewById(R.id.txt_cut_duration)).setText(DateFormatter.formatDuration(duration));
    }
}
