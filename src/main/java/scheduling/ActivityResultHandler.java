/*
 * Groups unrelated callbacks in one class. The single owner object is cast to whatever type each
 * callback expects, so an instance only works through the interface its creator pairs it with.
 * kind picks the branch for the listener event. The callbacks cover resetting metrics, notifying a
 * player listener or a fragment, starting a video trim after a picker result, and filtering search
 * results.
 */
package scheduling;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zaltevio.stickersforwhatsapp.minovan.views.EditStickerPackActivity;

import java.util.Objects;

import app.ui.OfflineStickerFragment;

import ads.Player;

import trimmer.VideoTrimmer;

public final class ActivityResultHandler implements sync.SyncGuard.Section, listeners.ListenerList.Event, androidx.activity.result.b_2, androidx.lifecycle.u_2 {
    /**
     * Context the callbacks act on. Its runtime type must match the callback that is invoked, or
     * the cast throws ClassCastException.
     */
    public final Object owner;

    /**
     * Chooses the onReady branch: 1 delivers the owner as media data to a player listener, and any
     * other value resets a fragment.
     */
    public final int kind;

    public ActivityResultHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final Object execute() {
        ((Dispatcher) this.owner).metricsStore.resetMetrics();
        return null;
    }

    @Override
    public final void onReady(Object result) {
        switch (kind) {
            case 1:
                media.MediaData mediaData = (media.MediaData) this.owner;
                ((Player.Listener) result).onMediaData(mediaData);
                return;
            default:
                ((playback.QuanoTiaFragment) result).onReset();
        }

    }

    @Override
    public final void c(Object result) {
        EditStickerPackActivity this$0 = (EditStickerPackActivity) this.owner;
        androidx.activity.result.a_2 result1 = (androidx.activity.result.a_2) result;
        int EMPTY_CODE = EditStickerPackActivity.NO_FLAGS;
        z9.i_2.B(this$0, "this$0");
        // Only a result whose t field is -1 is handled; any other value returns without a toast or
        // a trim.
        if (result1.t == -1) {
            Intent data = result1.u;
            String videoUri = null;
            if (data != null) {
                videoUri = data.getStringExtra("VideoUri");
            }
            Log.d("TAG", "UriCheckFor: " + videoUri);
            // A missing intent and a missing VideoUri extra both leave videoUri null and show the
            // error toast instead of trimming.
            if (videoUri != null) {
                VideoTrimmer.TrimRequest request = VideoTrimmer.create(videoUri, this$0.isFrom, this$0.index, this$0.packId);
                VideoTrimmer.TrimOptions.Builder options = request.options;
                // The mode is set to 4 on the request's builder before prepare() and launch() run.
                options.mode = 4;

                request.prepare();

                VideoTrimmer.TrimOptions.Builder readOptions = request.options;

                Objects.requireNonNull(readOptions);
                // Launches the request from the activity and passes the activity's
                // previewLauncher.
                request.launch(this$0, this$0.previewLauncher);
            } else {
                Toast.makeText(this$0, "Video Error Recording", 0).show();
            }
        }
    }

    /**
     * Shows the empty view when a non-empty query leaves no results, hides it otherwise.
     */
    @Override
    public final void e(Object item) {
        OfflineStickerFragment fragment = (OfflineStickerFragment) this.owner;
        String query = (String) item;
        int stateCode = OfflineStickerFragment.STATE_CODE;
        z9.i_2.B(fragment, "this$0");

        fragment.adapter.filter(query);

        // Example: the query "cat" with no matches shows the empty view, while an empty query
        // hides it even when no items remain. Both branches check binding and emptyView for null,
        // so a missing view skips the visibility change.
        if (fragment.adapter.items.isEmpty() && !z9.i_2.t(query, "")) {
            if (fragment.binding != null && fragment.binding.emptyView != null) {
                fragment.binding.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (fragment.binding != null && fragment.binding.emptyView != null) {
                fragment.binding.emptyView.setVisibility(View.GONE);
            }
        }

    }
}
