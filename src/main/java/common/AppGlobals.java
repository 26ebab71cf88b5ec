package common;

import com.google.android.play.core.splitinstall.SplitInstallManager;

/**
 * Process-wide holders: the split install manager, so the install listener and later installs
 * reach the same instance.
 */
public final class AppGlobals {
    /**
     * Null until something assigns it.
     */
    public static SplitInstallManager splitInstallManager;

    private AppGlobals() {
    }
}
