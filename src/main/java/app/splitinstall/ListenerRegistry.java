/*
 * Enum singleton whose static AtomicReference holds the current SplitIntentLauncher, and holds
 * null until one is stored.
 */
package app.splitinstall;

import java.util.concurrent.atomic.AtomicReference;

public enum ListenerRegistry implements SplitInstallStateSource {
    INSTANCE;

    private ListenerRegistry() {
    }

    public static final AtomicReference<SplitIntentLauncher> listener = new AtomicReference(null);
}
