/*
 * Runs with the host Activity during splash. It requests remote values unless the user is ad-free,
 * then either navigates at once after an app restart or starts an interstitial load. The load is
 * skipped when the user is ad-free, there is no network, an interstitial is already showing, or
 * the premium preference is set. SplashAdLoadCallback receives the load outcome: it stores any
 * loaded ad on the shared view model and calls onAdLoadingDone.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import ads.AdRequest;
import coroutines.CoroutineBuilders;
import functions.Function1;
import interstitial.InterstitialAdLoader;
import lambdas.LambdaBase;
import navigation.SplashNavigator;
import prefs.AppPreferences;
import units.Unit;
import viewmodels.RemoteValuesCallback;
import viewmodels.StickerViewModel;
import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class SplashAdLoader extends LambdaBase implements Function1 {

    public final SplashFragment fragment;

    /**
     * When true, invoke schedules the fallback timer before trying to load an ad. The flag has no
     * effect on the app-restart path.
     */
    public final boolean scheduleFallback;

    public SplashAdLoader(SplashFragment splashFragment, boolean scheduleFallback) {
        super(1);
        this.fragment = splashFragment;
        this.scheduleFallback = scheduleFallback;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // invoke expects its argument to be an Activity. Any other type throws ClassCastException.
        Activity activity = (Activity) obj;
        // Remote values are fetched for users who are not ad-free. This happens before the restart
        // check, so it runs on both paths.
        if (!SplashNavigator.isAdFree(activity)) {
            SplashFragment splashFragment = this.fragment;
            StickerViewModel viewModel = splashFragment.getViewModel();
            RemoteValuesListener callback = new RemoteValuesListener(splashFragment);
            viewModel.adManager.getRemoteValues(activity, new RemoteValuesCallback(callback));
        }
        // With 'appRestart' set, the pending fallbackRunnable is removed and navigateRunnable is
        // posted with zero delay. Navigation is queued on the handler, and no ad load is
        // attempted.
        if (AppPreferences.getInstance(this.fragment.getContext()).getBoolean("appRestart")) {
            SplashFragment splashFragment2 = this.fragment;
            splashFragment2.handler.removeCallbacks(splashFragment2.fallbackRunnable);
            SplashFragment splashFragment3 = this.fragment;
            splashFragment3.handler.postDelayed(splashFragment3.navigateRunnable, 0L);
        } else {
            if (this.scheduleFallback) {
                this.fragment.scheduleFallbackTimer(false);
            }
            if (!SplashNavigator.isAdFree(activity) && CoroutineBuilders.isNetworkAvailable(this.fragment.getContext()) && this.fragment.w() != null) {
                SplashFragment splashFragment4 = this.fragment;
                // A new load starts only when the ad manager reports that no interstitial is
                // showing. SplashInterstitialCallback sets that flag while an ad is on screen.
                if (!splashFragment4.getViewModel().adManager.isInterstitialShowing()) {
                    String splashInterApId = splashFragment4.getString(R.string.Admob_Splash_Interstial_Id);
                    Context context = splashFragment4.getContext();
                    Boolean upgradedToPremium = null;
                    SharedPreferences sharedPreferences;
                    if (context != null) {
                        // The premium flag is read from a preferences file whose name is derived
                        // from the context, opened with mode 0 (private). Without a context there
                        // are no preferences to read.
                        sharedPreferences = context.getSharedPreferences(androidx.preference.e_2.a(context), 0);
                    } else {
                        sharedPreferences = null;
                    }
                    if (sharedPreferences != null) {
                        upgradedToPremium = sharedPreferences.getBoolean("upgradeToPremium_", false);
                    }
                    // A load is attempted only when 'upgradeToPremium_' is false.
                    if (!upgradedToPremium) {
                        try {
                            Context adContext = splashFragment4.getContext();
                            if (adContext != null) {
                                // isAdLoading is set before the load call. SplashAdLoadCallback
                                // clears it on either outcome.
                                splashFragment4.getViewModel().isAdLoading = true;
                                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                                SplashAdLoadCallback listener = new SplashAdLoadCallback(splashFragment4);
                                InterstitialAdLoader.load(adContext, splashInterApId, new AdRequest(requestBuilder), listener);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
