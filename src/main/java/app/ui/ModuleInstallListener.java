/*
 * Listens to split-install session updates for a dynamic module. It runs the stored callback once
 * the module reports installed and logs the downloading, failed and cancelled states.
 */
package app.ui;

import android.util.Log;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleInstallListener implements SplitInstallStateUpdatedListener {
    public final Function0 onInstallStart;

    /**
     * The callback is stored as given and only checked for null when an update arrives.
     */
    public ModuleInstallListener(Function0 _onInstallStart) {
        onInstallStart = _onInstallStart;
    }

    @Override
    public final void onStateUpdate(SplitInstallSessionState state) {
        Function0 _onInstallStart = onInstallStart;
        SplitInstallSessionState sessionState = state;
        int flags = FragmentMain.DEFAULT_INDEX;
        // A null callback or state fails here, with $onResult or it as the label in the message.
        Intrinsics.checkNotNullParameter(_onInstallStart, "$onResult");
        Intrinsics.checkNotNullParameter(sessionState, "it");
        String type = "";
        // Only the downloading, installed, failed and cancelled states are handled.
        switch (sessionState.status()) {
            // Installed: log, then call the callback and return, so the shared log after the
            // switch is skipped.
            case 5:
                Log.d("TAG", "installDynamicModuleINSTALLED: ");
                _onInstallStart.invoke();
                return;
            case 6:
                type = "installDynamicModuleFailed: ";
                break;
            case 7:
                type = "installDynamicModuleCancelled: ";
                break;
            case 2:
                type = "installDynamicModuleDownloading: ";
                break;
            // Any other status is dropped without a log.
            default:
                return;
        }
        // Only the fixed label is logged, with no session detail; for example status 6 logs
        // "installDynamicModuleFailed: ".
        Log.d("TAG", type);
    }
}
