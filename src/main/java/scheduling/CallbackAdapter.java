/*
 * Groups several callbacks on one owner object, which each callback casts to the type it needs, so
 * an instance works only through the interface it was created for. The callbacks register a
 * session and then complete a task, open the sticker editor with a trimmed video path, forward
 * player events, record dropped events from a query cursor, and load metrics under the sync guard.
 */
package scheduling;

import android.content.Intent;
import android.database.Cursor;

import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity;
import com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import persistence.SqlEventStore;

import ads.Player;
import ads.PlayerImpl;

public final class CallbackAdapter implements sync.SyncGuard.Section, SqlEventStore.Function, listeners.ListenerList.FinishedEvent, sessions.SessionBinder.Listener, androidx.activity.result.b_2 {
    public final Object owner;

    @Override
    public final void onDataReady(Object task, Object callback) {
        sessions.Session session = (sessions.Session) this.owner;
        tasks.Completion completion = (tasks.Completion) task;
        sessions.Session.Callback sessionCallback = (sessions.Session.Callback) callback;
        HashMap<Integer, HashSet<Integer>> pending = sessions.Session.PENDING;
        Objects.requireNonNull(session);
        // Registration happens before complete(), so the session is already registered when
        // whatever the completion triggers runs.
        sessions.SessionTracker.INSTANCE.register(session);
        completion.complete(sessionCallback);
    }

    @Override
    public final void c(Object result) {
        PickerActivity this$0 = (PickerActivity) this.owner;
        androidx.activity.result.a_2 result2 = (androidx.activity.result.a_2) result;
        int PERMISSION_PICK_VIDEO = PickerActivity.PICK_VIDEO_CODE;
        z9.i_2.B(this$0, "this$0");
        // Only a t value of -1 starts the editor; any other result does nothing.
        if (result2.t == -1) {
            Intent data = result2.u;
            String stringExtra = null;
            if (data != null) {
                stringExtra = data.getStringExtra("trimmed_video_path");
            }
            // stringExtra is null when no intent or no trimmed_video_path came back, and it is
            // still passed as DATA. The origin is fixed to FragmentMain, and index and packID are
            // both 0.
            Intent intent = new Intent(this$0, QuanoTiaActivity.class);
            intent.putExtra("DATA", stringExtra);
            intent.putExtra("stickerPath", "");
            intent.putExtra("isFrom", "FragmentMain");
            intent.putExtra("index", 0L);
            intent.putExtra("packID", 0L);
            this$0.startActivity(intent);
        }
    }

    public CallbackAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object listener, listeners.Flags flags) {
        // Each listener call gets a new Player.Events built from the flags, together with the
        // owner's player.
        PlayerImpl playerImpl = (PlayerImpl) this.owner;
        ((Player.Listener) listener).onEvents(playerImpl.player, new Player.Events(flags));
    }

    @Override
    public final Object apply(Object value) {
        SqlEventStore store = (SqlEventStore) this.owner;
        Cursor cursor = (Cursor) value;
        events.Logger logger = SqlEventStore.LOGGER;
        Objects.requireNonNull(store);

        // Each row supplies column 0 as the dropped count and column 1 as the string recorded with
        // it, under reason MAX_RETRIES_REACHED. An empty cursor records nothing.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            store.recordDropped(count, metrics.DroppedEvent.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
        }

        return null;
    }

    @Override
    public final Object execute() {
        return ((persistence.MetricsStore) this.owner).loadMetrics();
    }
}
