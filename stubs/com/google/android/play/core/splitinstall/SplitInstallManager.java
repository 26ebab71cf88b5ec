/*
 * Stands in for Play Core's SplitInstallManager (com.google.android.play:core), which no registry
 * here serves. The installed modules are the splits the app was installed with (its
 * ApplicationInfo's split names). There is no Play service to download a module from, so a
 * requested install fails: each registered listener is told so (status FAILED).
 */
package com.google.android.play.core.splitinstall;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SplitInstallManager {

    /** SplitInstallSessionStatus.FAILED */
    static final int FAILED = 6;

    private final Context context;
    private final List<SplitInstallStateUpdatedListener> listeners = new ArrayList<>();
    private int nextSessionId = 1;

    SplitInstallManager(Context context) {
        this.context = context;
    }

    public Set<String> getInstalledModules() {
        String[] splits = context.getApplicationInfo().splitNames;
        return splits == null ? new HashSet<>() : new HashSet<>(Arrays.asList(splits));
    }

    public void registerListener(SplitInstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void startInstall(SplitInstallRequest request) {
        SplitInstallSessionState state = new SplitInstallSessionState(nextSessionId++, FAILED, request.getModuleNames());
        // Listeners run synchronously inside startInstall here, while Play Core notifies them
        // later, asynchronously.
        for (SplitInstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }
}
