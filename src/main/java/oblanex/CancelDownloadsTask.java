/*
 * Background task that asks the remote asset pack service to cancel downloads for a list of module
 * names. It wraps each name in its own Bundle under "module_name" and passes the manager's package
 * name, shared extras and a callback adapter.
 */
package oblanex;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import core.TaskCallback;

import inject.TaskBase;

public final class CancelDownloadsTask extends TaskBase {
    public final AssetPackManager manager;
    public final List moduleNames;
    public final TaskCallback callback;

    public CancelDownloadsTask(AssetPackManager manager, TaskCallback callback, List list, TaskCallback callback2) {
        // The first callback goes to TaskBase, and the second is wrapped in the adapter for the
        // remote reply.
        super(callback);
        this.manager = manager;
        this.moduleNames = list;
        this.callback = callback2;
    }

    @Override
    public final void run() {
        Collection collection = this.moduleNames;
        List listOfBundles = new ArrayList(collection.size());
        // Every element must be a String, or the cast fails before any remote call is made.
        for (Object o : collection) {
            Bundle bundle = new Bundle();
            bundle.putString("module_name", (String) o);
            listOfBundles.add(bundle);
        }

        try {
            this.manager.serviceHolder.service.cancelDownloads(this.manager.packageName,
                    listOfBundles, AssetPackManager.extrasBundle(), new TaskCallbackAdapter<>(manager, callback));
        } catch (RemoteException e) {
            // A RemoteException is only logged with the module names, and nothing in this method
            // completes the callback in that case.
            AssetPackManager.LOGGER.warn(e, "cancelDownloads(%s)", moduleNames);
        }
    }
}
