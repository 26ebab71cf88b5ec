/*
 * One-argument action that, given an Activity, records user consent in preferences and continues
 * the splash flow when a consent result exists.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;

import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import consent.GdprResult;
import functions.Function1;
import lambdas.LambdaBase;
import lang.Unit;
import prefs.AppPreferences;
import support.Intrinsics;

public final class SplashConsentUpdateAction extends LambdaBase implements Function1 {
    public final GdprResult result;
    public final SplashFragment fragment;

    public SplashConsentUpdateAction(GdprResult result, SplashFragment fragment) {
        super(1);
        this.result = result;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        // The argument must be an Activity, or the cast throws.
        Intrinsics.B((Activity) it, "it");
        GdprResult result = this.result;
        // With a null result nothing is stored and the splash does not continue from here.
        if (result != null) {
            SplashFragment splashFragment = this.fragment;
            AppPreferences.getInstance(splashFragment.y()).putBoolean("consentuser", true);
            Log.e("abc", "abc-3 " + result.status);
            // true is passed on this path, while SplashStartAction passes false on its own path.
            splashFragment.processAfterConsent(true);
        }
        return Unit.INSTANCE;
    }
}
