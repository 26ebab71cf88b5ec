/*
 * Invoked with the activity, which it treats as MainActivity. It acts only while the navigation
 * controller's current destination is the splash screen. With an interstitial ad loaded in the
 * splash view model, it attaches SplashInterstitialAdListener and shows the ad unless the user is
 * ad-free. With no ad, it calls openNextScreen, and it does the same when any step in the try
 * block throws.
 */
package app.ui;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zaltevio.stickersforwhatsapp.views.activities.MainActivity;
import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import utils.AdUtils;
import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class SplashNavigationLambda extends Lambda implements Function1
{
    public final SplashFragment fragment;
    
    public SplashNavigationLambda(final SplashFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final Activity activity = (Activity)o;
        Intrinsics.checkNotNullParameter((Object)activity, "it");
        // This cast assumes the host is MainActivity; any other activity throws ClassCastException
        // here, outside the try block.
        final NavController navController = ((MainActivity)activity).navController;
        boolean onSplashScreen = false;
        if (navController != null) {
            final NavDestination destination = navController.getCurrentDestination();
            if (destination != null && destination.getId() == R.id.splash_screen) {
                onSplashScreen = true;
            }
        }
        // If navigation has already left the splash screen, or there is no controller, the lambda
        // does nothing.
        if (onSplashScreen) {
            final SplashFragment fragment = this.fragment;
            final int default_STATE = SplashFragment.DEFAULT_STATE;
            try {
                if (fragment.getViewModel().interstitialAd != null) {
                    final InterstitialAd interstitialAd = fragment.getViewModel().interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.setFullScreenContentCallback(new SplashInterstitialAdListener(fragment));
                    }
                    if (fragment.getViewModel().interstitialAd != null) {
                        final FragmentActivity fragmentActivity = fragment.getActivity();
                        // The ad needs a live activity to show on; with no activity, or for an
                        // ad-free user, nothing more happens in this call.
                        if (fragmentActivity != null && !AdUtils.isAdFree(fragment.getActivity())) {
                            final InterstitialAd interstitialAd2 = fragment.getViewModel().interstitialAd;
                            if (interstitialAd2 != null) {
                                interstitialAd2.show(fragmentActivity);
                            }
                        }
                    }
                    else {
                        fragment.getViewModel().interstitialShown.setValue(Boolean.TRUE);
                    }
                }
                else {
                    // With no loaded ad there is nothing to wait for, so the next screen opens at
                    // once.
                    fragment.openNextScreen();
                }
            }
            catch (Exception ex) {
                // Any failure while preparing or showing the ad falls back to opening the next
                // screen, so the app moves on from the splash.
                fragment.openNextScreen();
            }
        }
        return Unit.INSTANCE;
    }
}
