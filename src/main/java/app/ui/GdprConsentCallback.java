/*
 * Receives the object passed to a and forwards it with the splash fragment to a GdprConsentLambda,
 * which SplashNavigator.runWithActivity then runs.
 */
package app.ui;

import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import navigation.SplashNavigator;

public final class GdprConsentCallback implements fc.b_2.a_2 {
    public final SplashFragment fragment;

    public GdprConsentCallback(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(fc.g_2 gdprResult) {
        final SplashFragment self = fragment;
        final fc.g_2 resultLocal = gdprResult;
        SplashNavigator.runWithActivity(self, new GdprConsentLambda(resultLocal, self));
    }
}
