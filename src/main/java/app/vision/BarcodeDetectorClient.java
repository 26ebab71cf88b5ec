/*
 * Throttles detector log events per request key and sends them on. Construction records the app's
 * package and version and schedules two tasks on TaskExecutor, one from the model name and one
 * from the client key. It also reads an optional module version when the model name has an entry
 * in OPTIONAL_MODULES. requestIfDue checks lastRequestTimes against a 30-second window and stamps
 * the key. It then builds the event from the host, resolves the model name and passes everything
 * to dispatch, which queues a DispatchTask on WorkerExecutor. lastRequestTimes is a plain HashMap
 * with no locking here.
 */
package app.vision;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.common.AppVersion;
import app.common.ClientKeyStore;
import app.common.TaskExecutor;
import app.common.WorkerExecutor;
import app.core3.ClientKeyTask;
import app.core3.ModelNameTask;
import app.registry.NameRegistry;
import app.tasks.PendingResult;

public final class BarcodeDetectorClient {
    public static final OptionalModuleMap OPTIONAL_MODULES;

    public final String packageName;
    public final String appVersion;
    public final ClientKeyStore clientKey;
    public final ResultCallback callback;
    public final PendingResult primaryTask;
    public final PendingResult fallbackTask;
    public final String modelName;
    public final int dynamiteVersion;

    public static SharedClientState sharedState = null;

    /**
     * Maps each RequestKey to the SystemClock.elapsedRealtime() millis of its last accepted
     * request.
     */
    public final HashMap lastRequestTimes = new HashMap();

    public final HashMap pendingRequests = new HashMap();

    static {
        Object[] modules = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        Objects.requireNonNull(modules[0]);
        Objects.requireNonNull(modules[1]);
        // Both entries are null-checked before the map is built. The constructor looks up the
        // model name here and, on a hit, uses the mapped string as the module id.
        OPTIONAL_MODULES = new OptionalModuleMap(modules);
    }

    public BarcodeDetectorClient(Context context, ClientKeyStore modelId, ResultCallback callback, String modelName) {
        packageName = context.getPackageName();
        appVersion = AppVersion.of(context);

        clientKey = modelId;
        this.callback = callback;
        this.modelName = modelName;

        // Both tasks are scheduled during construction, so primaryTask may already be finished by
        // the time the first request resolves a name.
        primaryTask = (PendingResult) TaskExecutor
                .getInstance()
                .schedule(new ModelNameTask(modelName, 1));

        // requireNonNull makes a null client key abort construction here, even though clientKey
        // was already assigned above.
        fallbackTask = (PendingResult) TaskExecutor
                .getInstance()
                .schedule(new ClientKeyTask(Objects.requireNonNull(modelId), 1));

        // Version of the optional dynamite module for this model, or -1 if there is none.
        if (OPTIONAL_MODULES.containsKey(modelName)) {
            String moduleId = (String) OPTIONAL_MODULES.get(modelName);
            dynamiteVersion = DynamiteModule.d(context, moduleId, false);
        } else {
            dynamiteVersion = -1;
        }
    }

    public final String resolveModelName() {
        // Once the scheduled task has finished, its result is used; until then the name comes from
        // NameRegistry instead.
        if (primaryTask.isDone()) {
            return (String) primaryTask.getResult();
        }

        return NameRegistry.INSTANCE.resolve(modelName);
    }

    // Returns the element at the given percentile of a sorted list.
    public static long percentile(List sorted, double confidence) {
        // The index is ceil(p/100·n)−1, clamped at 0. With n=10 and p=95 this is ceil(9.5)−1=9,
        // the last element; p=0 gives −1, which is clamped to 0. The list must be non-empty, hold
        // Longs, and p must be at most 100, or the read throws.
        int index = (int) Math.ceil(confidence / 100.0 * sorted.size()) - 1;
        return (long) sorted.get(Math.max(index, 0));
    }

    public final void requestIfDue(DetectorHost host, RequestKey key) {
        // elapsedRealtime is monotonic since boot, so changes to the wall clock can't shorten or
        // stretch the window.
        long now = SystemClock.elapsedRealtime();

        if (!isRequestDue(key, now)) {
            return;
        }

        // The key is stamped before the event is built, so it stays throttled for 30 seconds even
        // if building or dispatching then fails.
        lastRequestTimes.put(key, now);

        LogBytesEncoder packet = host.buildLogEvent();

        String resolvedModel = resolveModelName();
        dispatch(packet, key, resolvedModel);
    }


    public final void dispatch(LogBytesEncoder packet,
                          RequestKey handle,
                          String resolvedModel) {

        // Reading the field makes sure TaskExecutor is initialized.
        Object shared = TaskExecutor.SHARED;
        // The actual work runs in DispatchTask, which receives this client along with the packet,
        // key and resolved name.
        WorkerExecutor.INSTANCE.execute(new DispatchTask(this, packet, handle, resolvedModel));
    }

    // A key may be requested again only after 30 seconds have passed.
    public final boolean isRequestDue(RequestKey key, long nowMillis) {
        if (lastRequestTimes.get(key) == null) {
            return true;
        }

        long lastTime = ((Long) lastRequestTimes.get(key));
        long delta = nowMillis - lastTime;
        long timeout = TimeUnit.SECONDS.toMillis(30);

        // The comparison is strict. A key stamped at 1000 ms is refused at 31000 (delta 30000) and
        // accepted at 31001.
        return delta > timeout;
    }
}
