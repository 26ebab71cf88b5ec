/*
 * Sets up optional-module support in its constructor: initializes ContextInitializer, schedules a
 * LibraryTask for the library name and a MonitorTask for the install monitor, then, if the library
 * name has a package in MODULE_PACKAGES, calls DynamiteModule.d with that package and false.
 */
package app.support;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import common.ContextInitializer;
import common.OptionalModuleInstallMonitor;
import common.TaskScheduler;

import java.util.HashMap;
import java.util.Objects;

import app.core3.LibraryTask;
import tasks.MonitorTask;

public final class OptionalModuleLoader {
    /**
     * Holds a single mapping from the barcode module name to its package.
     */
    public static final SingleEntryMap MODULE_PACKAGES = new SingleEntryMap(
            new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"});

    public OptionalModuleLoader(Context context, OptionalModuleInstallMonitor optionalModuleInstallMonitor,
                                String libraryName) {
        HashMap moduleInfoLiveData = new HashMap();
        HashMap moduleIdToDownloadProgress = new HashMap();
        context.getPackageName();
        ContextInitializer.initialize(context);
        TaskScheduler.getInstance().schedule(new LibraryTask(libraryName, 1));
        // A null monitor throws here, after the library task has already been scheduled.
        TaskScheduler.getInstance().schedule(new MonitorTask(Objects.requireNonNull(optionalModuleInstallMonitor), 3));
        if (MODULE_PACKAGES.containsKey(libraryName)) {
            DynamiteModule.d(context, (String) MODULE_PACKAGES.get(libraryName), false);
        }
    }
}
