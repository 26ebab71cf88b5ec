/*
 * Stands in for Play Core's split install (com.google.android.play:core), which no registry here
 * serves: see SplitInstallManager.
 */
package com.google.android.play.core.splitinstall;

import android.content.Context;

public final class SplitInstallManagerFactory {

    private SplitInstallManagerFactory() {
    }

    public static SplitInstallManager create(Context context) {
        return new SplitInstallManager(context);
    }
}
