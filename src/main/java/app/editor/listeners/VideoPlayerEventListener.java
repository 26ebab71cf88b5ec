/*
 * Player listener that only logs the width and height of each new video size under the
 * PreviewVideoActivity tag; every other player event keeps the interface's default no-op.
 */
package app.editor.listeners;

import android.util.Log;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

public final class VideoPlayerEventListener implements Player.Listener {
    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Log.d("PreviewVideoActivity", "onVideoSizeChangedCheckWidth: " + videoSize.width);
        Log.d("PreviewVideoActivity", "onVideoSizeChangedCheckheight: " + videoSize.height);
    }
}
