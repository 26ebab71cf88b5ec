/*
 * Receives the GDPR consent result for the splash screen and passes it, with the fragment, to
 * SplashNavigator as a SplashConsentUpdateAction.
 */
package app.ui;

import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import consent.GdprConsent;
import consent.GdprResult;
import navigation.SplashNavigator;
import support.Intrinsics;

public final class SplashConsentCallback implements GdprConsent.ConsentResultListener {
    public final SplashFragment fragment;

    public SplashConsentCallback(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConsentResult(final GdprResult result) {
        final SplashFragment this$0 = this.fragment;
        Intrinsics.B(this$0, "this$0");
        // A null result is still forwarded; the action itself then skips its work.
        SplashNavigator.navigate(this$0, new SplashConsentUpdateAction(result, this$0));
    }
}
