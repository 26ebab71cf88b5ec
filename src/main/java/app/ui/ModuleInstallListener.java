package app.ui;

import android.util.Log;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import functions.Function0;
import app.splitinstall.SplitInstallSessionState;
import app.splitinstall.SplitInstallStateListener;
import support.Intrinsics;

/**
 * Watches split-install session states and runs the callback only once the module is installed.
 */
public final class ModuleInstallListener implements SplitInstallStateListener {
    public final Function0 onInstallStart;

    public ModuleInstallListener(Function0 _onInstallStart) {
        onInstallStart = _onInstallStart;
    }

    @Override
    public final void onModuleStatus(Object state) {
        Function0 _onInstallStart = onInstallStart;
        SplitInstallSessionState sessionState = (SplitInstallSessionState) state;
        int flags = FragmentMain.FLAGS;
        Intrinsics.B(_onInstallStart, "$onResult");
        Intrinsics.B(sessionState, "it");
        String type = "";
        // Only the downloading, installed, failed and cancelled states are handled.
        switch (sessionState.k()) {
            case 5:
                Log.d("TAG", "installDynamicModuleINSTALLED: ");
                // Returns so the installed case is not logged a second time below.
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
            default:
                // Without this return, unhandled states would log an empty string.
                return;
        }
        Log.d("TAG", type);
    }
}
