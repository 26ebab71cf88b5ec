/*
 * Decides whether to go on to ad loading after consent. If consent was already saved, or the
 * provider is missing or reports a status other than 2, it runs a SplashAdLoader through
 * SplashNavigator.withActivity and passes scheduleFallback on.
 */
package app.ui;

import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import consent.ConsentProvider;
import functions.Function1;
import lambdas.LambdaBase;
import navigation.SplashNavigator;
import prefs.AppPreferences;
import units.Unit;

public final class SplashConsentAction extends LambdaBase implements Function1 {

    public final SplashFragment fragment;

    /**
     * Passed unchanged to SplashAdLoader, which uses it to decide whether to schedule the fallback
     * timer.
     */
    public final boolean scheduleFallback;

    public SplashConsentAction(SplashFragment splashFragment, boolean scheduleFallback) {
        super(1);
        this.fragment = splashFragment;
        this.scheduleFallback = scheduleFallback;
    }

    @Override
    public final Object invoke(Object obj) {
        if (AppPreferences.getInstance(this.fragment.getContext()).getBoolean("consentuser")) {
            SplashFragment splashFragment = this.fragment;
            boolean scheduleFallback = this.scheduleFallback;
            SplashNavigator.withActivity(splashFragment, new SplashAdLoader(splashFragment, scheduleFallback));
        } else {
            ConsentProvider consentProvider = this.fragment.consentInformation;
            // The condition is true only for a non-null provider whose status is 2. In that case,
            // with no saved consent, no loader is started here. For example, a null provider makes
            // it false, so the else branch starts the loader.
            if ((consentProvider == null || consentProvider.getConsentStatus() != 2) ? false : true) {
            } else {
                SplashFragment splashFragment2 = this.fragment;
                boolean scheduleFallback2 = this.scheduleFallback;
                SplashNavigator.withActivity(splashFragment2, new SplashAdLoader(splashFragment2, scheduleFallback2));
            }
        }
        return Unit.INSTANCE;
    }
}
