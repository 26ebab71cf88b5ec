/*
 * Logs the received result, reads a Boolean from the fragment's consentForm, and when that value
 * is true stores "consentuser" as true and calls processAfterConsent(true).
 */
package app.ui;

import android.util.Log;

import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import prefs.AppPreferences;

public final class GdprConsentLambda extends ei.g_2 implements di.l_2 {
    public final fc.g_2 gdprResult;
    public final SplashFragment fragment;

    public GdprConsentLambda(fc.g_2 gdprResult, SplashFragment fragment) {
        super(1);
        this.gdprResult = gdprResult;
        this.fragment = fragment;
    }

    @Override
    public final Object a(Object p1) {
        Boolean gdprConsent = null;
        Log.e("TAG", "showGDPRScreen: " + (this.gdprResult != null ? this.gdprResult.a : null));
        z9.j1_2 provider = fragment.consentForm;
        // consentForm must be set before this runs. Otherwise gdprConsent stays null and the
        // unboxing two lines below throws.
        if (provider != null) {
            gdprConsent = Boolean.valueOf(provider.a());
        }
        z9.i_2.y(gdprConsent);
        if (gdprConsent.booleanValue()) {
            AppPreferences.getInstance(fragment.y()).putBoolean("consentuser", true);
            fragment.processAfterConsent(true);
        }
        return uh.i_2.a;
    }
}
