/*
 * Bundles three callbacks over one owner object. The first is a database function that clears
 * dropped-event rows and stamps the metrics upload time. The second is a guarded section that runs
 * an event store's cleanUp. The third is a value observer that closes a fragment's loading dialog
 * when it receives false.
 */
package scheduling;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;

import java.util.Objects;

import persistence.SqlEventStore;

import app.ui.CategoriesFragment;

public final class CleanupDroppedEventsAction implements sync.SyncGuard.Section, SqlEventStore.Function, androidx.lifecycle.u_2 {
    public final Object owner;

    public CleanupDroppedEventsAction(Object owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object db) {
        SqlEventStore store = (SqlEventStore) this.owner;
        SQLiteDatabase db_ = (SQLiteDatabase) db;

        events.Logger logger = SqlEventStore.LOGGER;
        Objects.requireNonNull(store);

        // All dropped-event rows are deleted first, and then last_metrics_upload_ms is set to the
        // store clock's current time, so the cleared counts line up with that timestamp.
        db_.compileStatement("DELETE FROM log_event_dropped").execute();
        String runQuery = "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime();
        db_.compileStatement(runQuery).execute();
        return null;
    }

    @Override
    public final Object execute() {
        return ((persistence.EventStore) this.owner).cleanUp();
    }

    @Override
    public final void e(Object value) {
        CategoriesFragment Fcontext = (CategoriesFragment) this.owner;
        Boolean success = (Boolean) value;
        int EMPTY_CODE = CategoriesFragment.initialIndex;
        z9.i_2.B(Fcontext, "this$0");
        // Unboxing a null Boolean throws NullPointerException. Only false dismisses the dialog;
        // true leaves it open.
        if (!success) {
            Dialog d = Fcontext.loadingDialog;
            if (d != null) {
                d.dismiss();
            }
        }
    }
}
