/*
 * Lifecycle handler for an activity that shows an ad overlay. On a fresh start, onCreate notifies
 * the overlay's listeners and navigates to its target. It finishes the activity when there is no
 * overlay info, when it is restored after a close request, or when navigation returns false.
 * Pause, stop and close events are forwarded to the overlay listener. notifyFinished sends the
 * finishing event once, from whichever of pause, destroy or detach first sees the activity
 * finishing.
 */
package overlay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import core.AdEventListener;
import core.FeatureFlags;
import core.FlagKeys;
import core.OverlayDelegateBase;

import navigation.SplashNavigator;

import window.WindowState;

import runtime.AdsRuntime;

public final class AdOverlayDelegate extends OverlayDelegateBase {
    public final Activity activity;
    public final AdOverlayInfoParcel overlayInfo;
    public boolean resumed = false;
    public boolean notified = false;

    public AdOverlayDelegate(Activity activity, AdOverlayInfoParcel overlayInfo) {
        this.overlayInfo = overlayInfo;
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        boolean flag = false;
        // A feature flag decides whether window feature 1 is requested at creation.
        if (FeatureFlags.flags.store.get(FlagKeys.requestWindowFeatureKey).booleanValue()) {
            this.activity.requestWindowFeature(1);
        }
        if (bundle != null) {
            // The saved flag is the resumed value written by onSaveInstanceState, so an overlay
            // whose close was already requested is not shown again after re-creation.
            flag = bundle.getBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", false);
        }
        if (this.overlayInfo != null && !flag) {
            // Listeners are told about the overlay only on a fresh creation, so re-creation from
            // saved state does not notify them twice.
            if (bundle == null) {
                AdEventListener adEventListener = this.overlayInfo.u;
                if (adEventListener != null) {
                    adEventListener.notifyAdShown();
                }
                // The extra defaults to true, so onOverlayOpened is skipped only when the launch
                // intent passes false or there is no intent.
                if (this.activity.getIntent() != null && this.activity.getIntent().getBooleanExtra("shouldCallOnOverlayOpened", true)) {
                    AdOverlayListener adOverlayListener = this.overlayInfo.v;
                    if (adOverlayListener != null) {
                        adOverlayListener.onOverlayOpened();
                    }
                }
            }
            SplashNavigator splashNavigator = AdsRuntime.instance.navigator;
            Activity activity = this.activity;
            AdOverlayInfoParcel adOverlayInfoParcel = this.overlayInfo;
            // A true result keeps the activity open, and false falls through to finish.
            if (SplashNavigator.navigate(activity, adOverlayInfoParcel.t, adOverlayInfoParcel.B, adOverlayInfoParcel.t.url)) {
                return;
            }
        }
        this.activity.finish();
    }

    @Override
    public final void onAttach(WindowState windowState) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
    }

    @Override
    public final boolean onBackPressed() {
        return false;
    }

    @Override
    public final void onCloseRequested() {
        // resumed really records an earlier close request. The first request only informs the
        // listener, and a second one finishes the activity.
        if (this.resumed) {
            this.activity.finish();
            return;
        }
        this.resumed = true;
        AdOverlayListener adOverlayListener = this.overlayInfo.v;
        if (adOverlayListener != null) {
            adOverlayListener.onOverlayCloseRequested();
        }
    }

    @Override
    public final void onPause() {
        AdOverlayListener adOverlayListener = this.overlayInfo.v;
        if (adOverlayListener != null) {
            adOverlayListener.onOverlayPaused();
        }
        // Pause, destroy and detach all check isFinishing. The first one to see it true sends the
        // finishing event, and notifyFinished ignores later calls.
        if (this.activity.isFinishing()) {
            notifyFinished();
        }
    }

    @Override
    public final void onStop() {
        AdOverlayListener adOverlayListener = this.overlayInfo.v;
        if (adOverlayListener != null) {
            adOverlayListener.onOverlayStopped();
        }
    }

    @Override
    public final void onRestart() {
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Stores the close-requested state under the key that onCreate reads back.
        bundle.putBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", this.resumed);
    }

    @Override
    public final void onDestroy() {
        if (this.activity.isFinishing()) {
            notifyFinished();
        }
    }

    @Override
    public final void onDetach() {
        if (this.activity.isFinishing()) {
            notifyFinished();
        }
    }

    @Override
    public final void onLowMemory() {
    }

    /**
     * Being synchronized and checking notified means the finishing event goes out at most once,
     * even with concurrent calls. The value 4 is passed through unchanged.
     */
    public final synchronized void notifyFinished() {
        if (!this.notified) {
            AdOverlayListener adOverlayListener = this.overlayInfo.v;
            if (adOverlayListener != null) {
                adOverlayListener.onOverlayFinishing(4);
            }
            this.notified = true;
        }
    }
}
