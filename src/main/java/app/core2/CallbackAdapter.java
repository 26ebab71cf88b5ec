package app.core2;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Display;

import com.zaltevio.stickersforwhatsapp.models.CategoryPack;
import com.zaltevio.stickersforwhatsapp.models.StickerPackInCategory;
import com.zaltevio.stickersforwhatsapp.videoeditor.videoframecrop.VideoCropActivity;
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

import androidx.lifecycle.Observer;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's roles: FFmpeg's ExecuteCallback for the video crop and an Observer of the packs list for
 * the pack screen. (The roles of c, a, apply and f copy ExoPlayer, Room and remote-config internals,
 * which are not served: they stay in the comments below.)
 */
public final class CallbackAdapter implements ExecuteCallback, Observer<Object> {
    public final Object target;

    /**
     * Stores the display frame period in nanoseconds and 80% of it on the helper.
     */
    /*
    public void c(Display display) {
        n8.l_2 helper = (n8.l_2) target;
        Objects.requireNonNull(helper);

        if (display != null) {
            // Example: at 60 Hz the period is 16666666 ns and the 80% value is 13333332 ns.
            final long nanos = (long) (1_000_000_000d / display.getRefreshRate());
            helper.k = nanos;
            helper.l = (nanos * 80) / 100;
        } else {
            // Without a display, both fields get a sentinel of -Long.MAX_VALUE rather than being
            // left as they were.
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            helper.k = -9223372036854775807L;
            helper.l = -9223372036854775807L;
        }
    }
    */

    public CallbackAdapter(Object obj) {
        target = obj;
    }

    /*
    @Override
    public void a(Object state) {
        // Pushes the player's current N value into the given state object.
        x6.n0_2 player = (x6.n0_2) target;
        ((u1_2.c_2) state).T(player.N);
    }

    @Override
    public Object apply(Object obj) {
        // Calls k() on the target for its side effect; the function always returns null.
        g0_2 self = (g0_2) target;
        self.k();
        return null;
    }
    */

    @Override
    public void apply(long executionId, int returnCode) {
        Dialog dialog;
        VideoCropActivity activity = (VideoCropActivity) target;

            // Every return code closes the progress dialog; only 0 finishes with RESULT_OK, otherwise
            // the activity stays open.
            dialog = activity.convertDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            if (returnCode == 0) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                Log.i("CurrentStates", "Async command execution completed successfully.");
            } else if (returnCode == 255) {
                Log.i("TAG", "Async command execution cancelled by user.");
            } else {
                Log.i("CurrentStates", String.format("Async command execution failed with returnCode=%d.", returnCode));
            }

    }

    @Override
    public void onChanged(Object obj) {

        PackDetailActivity packDetailActivity = (PackDetailActivity) target;
        ArrayList packArrayList = (ArrayList) obj;
        CategoryPack categoryPack;
        StickerPackInCategory stickerPackInCategory;
        List<StickerPackInCategory> stickersPacksList;
        try {
            // Does nothing unless the binding and its downloads text view both exist.
            if (packDetailActivity.binding != null && packDetailActivity.binding.mBtnLikes != null) {
                // Indexes by the pack index in likesCounter and the sticker-pack index in
                // downloadCounter; an out-of-range index throws and is silently swallowed below.
                categoryPack = (CategoryPack) packArrayList.get(packDetailActivity.likesCounter);
                stickerPackInCategory = null;

                stickersPacksList = (categoryPack == null ? null : categoryPack.getStickers_packs_list());

                if (stickersPacksList != null) {
                    final StickerPackInCategory stickerPackInCategory1 = stickersPacksList.get(packDetailActivity.downloadCounter);
                    if (stickerPackInCategory1 != null)
                        stickerPackInCategory = stickerPackInCategory1;
                }
                // A missing sticker pack shows the literal text "null".
                packDetailActivity.binding.mBtnLikes.setText(String.valueOf(stickerPackInCategory == null ? null : stickerPackInCategory.getDownloads()));

            }
        } catch (Exception ignored) {

        }
    }

    /*
    @Override
    public na.i_2 f(Object obj) {
        final re.c_2 config = (re.c_2) target;
        final na.i_2<se.e_2> firstTask = config.c.b();
        final na.i_2<se.e_2> secondTask = config.d.b();
        // Waits for both fetch tasks to finish, then continues on config.b with both results.
        return na.l_2.h(firstTask, secondTask).j(config.b, new re.b_2(config, firstTask, secondTask));
    }
*/
}
