/*
 * Builds an OptionalModuleLoader from a LoggingOptionsBase passed as the factory argument. It
 * first reads OptionalModuleLoader.MODULE_PACKAGES so the loader class is initialized, creates a
 * JsonLoggerInitializer when Firelog is enabled, then fetches the install monitor from the
 * ComponentContext singleton and passes it, with the application context and library name, to the
 * loader.
 */
package app.support;

import android.content.Context;

import common.ComponentContext;
import common.OptionalModuleInstallMonitor;
import factory.InstanceFactory;

import java.util.ArrayList;
import java.util.List;

public final class ModuleTask extends InstanceFactory {
    @Override
    public final Object create(Object obj) {
        LoggingOptionsBase options = (LoggingOptionsBase) obj;
        // Reading the field makes sure the loader class is initialized.
        Object modulePackages = OptionalModuleLoader.MODULE_PACKAGES;

        ComponentContext componentContext = ComponentContext.getInstance();
        Context context = ComponentContext.getInstance().getApplicationContext();

        List list = new ArrayList<>();
        // The initializer does its work in its constructor; the list holding it is local and is
        // not returned.
        if (options.getEnableFirelog())
            list.add(new JsonLoggerInitializer(context));

        String libraryName = options.getLibraryName();
        Context context1 = componentContext.getApplicationContext();
        OptionalModuleInstallMonitor optionalModuleInstallMonitor = componentContext.get(OptionalModuleInstallMonitor.class);

        return new OptionalModuleLoader(context1, optionalModuleInstallMonitor, libraryName);
    }

    public ModuleTask() {
        super(3);
    }
}
